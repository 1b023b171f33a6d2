package app.backup;

public abstract class BaseDestroyableFragment<E> extends BaseFragment {
    @Override
    public void onDestroyCleanup() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup runs only after the superclass has torn down the view.
        onDestroyCleanup();
    }
}
