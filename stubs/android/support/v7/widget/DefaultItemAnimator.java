// Stand-in for the support library's DefaultItemAnimator (not served here): changes show at once.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
