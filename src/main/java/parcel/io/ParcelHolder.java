package parcel.io;

import android.support.annotation.RestrictTo;

import androidx.versionedparcelable.VersionedParcelable;

/**
 * Marker interface.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ParcelHolder extends VersionedParcelable {

}
