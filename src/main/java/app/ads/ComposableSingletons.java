package app.ads;

/**
 * Each holder is built once at class initialization and pairs a fixed integer with one
 * AdStateLambda or AdButtonLambda constant. Every caller shares these same instances.
 */
public abstract class ComposableSingletons {
    public static final Y.b_2 lambda1;
    public static final Y.b_2 lambda2;
    public static final Y.b_2 lambda3;
    public static final Y.b_2 lambda4;
    public static final Y.b_2 lambda5;
    public static final Y.b_2 lambda6;

    static {
        AdStateLambda emptyState = AdStateLambda.EMPTY;
        lambda1 = new Y.b_2(356523451, emptyState, false);
        AdButtonLambda cancelButton = AdButtonLambda.CANCEL_BUTTON;
        lambda2 = new Y.b_2(2107963676, cancelButton, false);
        AdStateLambda adLabel = AdStateLambda.AD_LABEL;
        lambda3 = new Y.b_2(379724343, adLabel, false);
        AdStateLambda loadingState = AdStateLambda.LOADING;
        lambda4 = new Y.b_2(1459266390, loadingState, false);
        AdButtonLambda okButton = AdButtonLambda.OK_BUTTON;
        lambda5 = new Y.b_2(-42390426, okButton, false);
        AdStateLambda notAvailable = AdStateLambda.NOT_AVAILABLE;
        lambda6 = new Y.b_2(1682564479, notAvailable, false);
    }
}
