package billing.client;

/**
 * Broker for the billing service binding; BillingClientImpl only holds it.
 */
public final class ServiceBroker {
}
