package pl.quadetor.ui.screens.base;

/**
 * Hooks an activity forwards to its presenter. BaseActivity calls create in onCreate, resume in
 * onResume, pause in onPause and destroy in onDestroy.
 */
public interface LifecyclePresenter {

    /**
     * The screen is ready to display data
     */
    void resume();

    /**
     * Screen is in background
     */
    void pause();

    /**
     * The screen is about to be destroyed
     */
    void destroy();

    /**
     * Related screen is ready to start loading data
     */
    void create();

    /**
     * starts loading the data
     */
    void load();
}
