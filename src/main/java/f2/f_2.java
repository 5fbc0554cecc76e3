package f2;

/**
 * GooglePlayServicesNotAvailableException under its compiled name: Play services are missing or
 * unusable; errorCode is the availability status.
 */
public final class f_2 extends Exception {
    public final int errorCode;

    public f_2(int errorCode) {
        this.errorCode = errorCode;
    }
}
