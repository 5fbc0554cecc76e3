package lambdas;

/** The runtime permissions ExtrasSupplier's request kind asks MainActivity's launcher for. */
public final class PermissionRequest {
    public final String[] permissions;

    /**
     * The array is kept as passed, not copied, so the caller's later changes show through.
     */
    public PermissionRequest(String[] permissions) {
        this.permissions = permissions;
    }
}
