package app.sdk.base.core.api.account.listener;

/** Account data that describes itself in its toString. */
public interface Describable {
}
