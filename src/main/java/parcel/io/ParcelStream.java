/*
 * Serializes versioned-parcelable data into an Android Parcel as a run of tagged fields, each led
 * by a size int and an id int. On write, setOutputField records where a field starts and writes
 * its header, and closeField later patches in the real size. On read, readField scans headers
 * forward from nextFieldPos until the tag matches, leaving the parcel at that field's payload.
 * createSubParcel gives a nested reader bounded by the end of the field just found; the primitive
 * reads and writes pass straight through to the Parcel.
 */
package parcel.io;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

/**
 * Reads and writes field-tagged data in a {@link Parcel}.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ParcelStream extends VersionedParcel {
    public final Parcel parcel;
    public final String indent;
    /**
     * Maps each field id to the parcel position of its size int, so closeField can go back and
     * patch it.
     */
    public final SparseIntArray fieldPositions = new SparseIntArray();
    /**
     * -1 means no field is open, which makes closeField do nothing before the first
     * setOutputField.
     */
    public int currentField = -1;
    public final int startPos;
    public final int endPos;
    /**
     * Position of the next field header to read; findField moves it past each header it visits, so
     * a scan never revisits earlier fields.
     */
    public int nextFieldPos = 0;

    public ParcelStream(Parcel p) {
        // Bounds the reader from the current position to the end of the parcel's data.
        this(p, p.dataPosition(), p.dataSize(), "");
    }

    public ParcelStream(Parcel p, int startPos, int endPos, String indent) {
        this.parcel = p;
        this.startPos = startPos;
        this.endPos = endPos;
        this.nextFieldPos = startPos;
        this.indent = indent;
    }

    @Override
    public boolean readField(int tag) {
        int position = findField(tag);
        if (position == -1) {
            return false;
        }
        parcel.setDataPosition(position);

        return true;
    }

    @Override
    public void setOutputField(int id) {
        // Closes any open field first, so writers may call setOutputField back to back.
        closeField();
        currentField = id;
        // Recorded before the header is written, so the stored position points at the size
        // placeholder.
        fieldPositions.put(id, parcel.dataPosition());

        writeInt(0); // placeholder for length
        writeInt(id); // the field id
    }

    @Override
    public void closeField() {
        if (currentField < 0) {
            return;
        }
        int sizePos = fieldPositions.get(currentField);
        int pos = parcel.dataPosition();
        // size counts from the size int itself, so it includes the 8-byte header: a field holding
        // one int written at position 0 ends at 12 and is stored as 12, letting findField add size
        // to reach the next header.
        int size = pos - sizePos;
        parcel.setDataPosition(sizePos);
        parcel.writeInt(size);
        parcel.setDataPosition(pos);
    }

    /**
     * Reads the field headers at the current position looking for the field with a matching tag.
     *
     * @return the position immediately after the tag of a field with matching tag if found, or -1
     *         otherwise
     */
    public final int findField(int tag) {
        // Tags are found in stream order only: fields passed over while looking for one tag cannot
        // be found by a later call, so reads must ask for tags in the order they were written.
        for (int pos = nextFieldPos; pos < endPos; pos = nextFieldPos) {
            parcel.setDataPosition(pos);
            int size = parcel.readInt();
            int t = parcel.readInt();

            // Advances before the tag check, so a matching field is also passed and nextFieldPos
            // marks its end, which createSubParcel uses as the child's bound.
            nextFieldPos += size;

            if (t == tag) {
                // Both header ints have just been read, so this is the payload start.
                return parcel.dataPosition();
            }
        }
        return -1;
    }

    @Override
    public VersionedParcel createSubParcel() {
        // Before any field has been read nextFieldPos still equals startPos, so the child falls
        // back to this reader's own end.
        return new ParcelStream(parcel, parcel.dataPosition(),
                nextFieldPos == startPos ? endPos : nextFieldPos, indent + "  ");
    }

    @Override
    public byte[] readByteArray() {
        int size = parcel.readInt();
        // -1 is the null marker written by writeByteArray, so null reads back as null, distinct
        // from an empty array.
        if (size < 0) {
            return null;
        }
        byte[] result = new byte[size];
        parcel.readByteArray(result);

        return result;
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    // The other VersionedParcel primitives go straight to the Parcel; a byte range is written as writeByteArray does.
    @Override public void writeByteArray(byte[] value, int offset, int len) { if (value != null) { parcel.writeInt(len); parcel.writeByteArray(value, offset, len); } else { parcel.writeInt(-1); } }
    @Override public void writeLong(long value) { parcel.writeLong(value); }
    @Override public long readLong() { return parcel.readLong(); }
    @Override public void writeFloat(float value) { parcel.writeFloat(value); }
    @Override public float readFloat() { return parcel.readFloat(); }
    @Override public void writeDouble(double value) { parcel.writeDouble(value); }
    @Override public double readDouble() { return parcel.readDouble(); }
    /**
     * Booleans take a full int, 1 or 0; readBoolean treats any non-zero int as true.
     */
    @Override public void writeBoolean(boolean value) { parcel.writeInt(value ? 1 : 0); }
    @Override public boolean readBoolean() { return parcel.readInt() != 0; }
    @Override public void writeStrongBinder(IBinder value) { parcel.writeStrongBinder(value); }
    @Override public void writeStrongInterface(IInterface value) { parcel.writeStrongInterface(value); }
    @Override public IBinder readStrongBinder() { return parcel.readStrongBinder(); }
    @Override public void writeBundle(Bundle value) { parcel.writeBundle(value); }
    @Override public Bundle readBundle() { return parcel.readBundle(ParcelStream.class.getClassLoader()); }
}
