// Stand-in for AndroidX's Fragment: the platform's Fragment, added with Activity.getFragmentManager().
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
