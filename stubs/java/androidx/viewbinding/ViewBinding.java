// Stand-in for androidx.viewbinding (the Android Gradle plugin's runtime, not served by the registries here):
// the one member that the committed binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
