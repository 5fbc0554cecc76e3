package build;

/**
 * The billing library's build constants; BillingClientImpl reads VERSION_NAME reflectively and
 * falls back when it is absent.
 */
public final class BuildConfig {
}
