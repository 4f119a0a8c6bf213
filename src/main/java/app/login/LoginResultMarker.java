/*
 * Empty interface declaring no methods, so implementing it requires nothing.
 */
package app.login;

public interface LoginResultMarker {}
