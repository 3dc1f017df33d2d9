package androidx.activity.result;

/**
 * Stand-in for androidx.activity's ActivityResultLauncher (androidx.activity 1.2 and later; the build
 * has androidx.activity 1.0.0, the version appcompat 1.2.0 comes with). PictureSelector 2.7.3 names it
 * in an overload of PictureSelectionModel.forResult, so javac needs the type to pick forResult(int),
 * the overload the app calls. Only the member that overload calls.
 */
public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
