package ads.base.agent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Where an agent shows a slot's ad: the game's activity and the ad manager's container of the given name. */
public class DialogHost {
    private final Activity activity;

    public DialogHost(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void showView(View view, String containerName) {
        AdManager.getInstance().showIn(view, containerName);
    }

    public void showIn(ViewGroup view, String containerName) {
        showView(view, containerName);
    }
}
