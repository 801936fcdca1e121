package garlerix.share;

/**
 * Requests from GarleRixShareSDKWrapper to its host.
 */
public interface GarleRixShareSDKWrapperListener {
    void OnRequestStoragePermission();
}
