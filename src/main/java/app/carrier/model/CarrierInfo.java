package app.carrier.model;

/** The network carrier that a carrier query answers with. */
public class CarrierInfo {
}
