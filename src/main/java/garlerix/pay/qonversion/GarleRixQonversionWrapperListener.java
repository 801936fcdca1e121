package garlerix.pay.qonversion;

/**
 * Results of GarleRixQonversionWrapper: "Succeed" when remove-ads is active, else the reason.
 */
public interface GarleRixQonversionWrapperListener {
    void OnPurchase(String result);

    void OnRestore(String result);
}
