package garlerix.ads;

/**
 * Base of every ad the wrapper holds in a placement. The wrapper asks each ad whether it is
 * loaded, asks unloaded ones to load and shows loaded ones; onResume and onPause reach every ad and
 * do nothing unless a network needs them.
 */
public abstract class GarleRixAds {
    public abstract void Init();

    public abstract void Load();

    public abstract void Show();

    public abstract boolean IsLoaded();

    public void onResume() {
    }

    public void onPause() {
    }
}
