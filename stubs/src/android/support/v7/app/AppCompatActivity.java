// Stand-in for the support library's AppCompatActivity: a platform Activity whose support
// fragment manager is the platform one.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
