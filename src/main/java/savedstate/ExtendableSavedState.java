/*
 * Saved view state that carries a map of named Bundles next to the wrapped superclass state.
 * writeToParcel emits the superclass state, then the entry count, the key array and the Bundle
 * array. The private constructor reads them back in that same order, so the two must change
 * together. CREATOR passes the class loader through to the superclass so nested state can be
 * restored.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public class ExtendableSavedState extends androidx.customview.view.AbsSavedState
{
    /**
     * Keys and Bundles are stored as pairs; the public constructor starts the map empty.
     */
    public final SimpleArrayMap<String, Bundle> extraData;
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>()
    {

        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel)
        {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classloader)
        {
            return new ExtendableSavedState(parcel, classloader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size)
        {
            return new ExtendableSavedState[size];
        }

    }
;

    private ExtendableSavedState(Parcel parcel, ClassLoader classloader)
    {
        super(parcel, classloader);
        // Both arrays are sized from this count so that they match the lengths written out.
        int count = parcel.readInt();
        String keys[] = new String[count];
        parcel.readStringArray(keys);
        Bundle bundles[] = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        extraData = new SimpleArrayMap<>(count);
        for(int i = 0; i < count; i++)
        {
            extraData.put(keys[i], bundles[i]);
        }
    }

    public ExtendableSavedState(Parcelable parcelable)
    {
        super(parcelable);
        extraData = new SimpleArrayMap<>();
    }

    @Override
    public String toString()
    {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + extraData + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        int size = extraData.size();
        parcel.writeInt(size);
        String keys[] = new String[size];
        Bundle bundles[] = new Bundle[size];
        for(int i = 0; i < size; i++)
        {
            // keyAt and valueAt with the same i give one pair, so keys[i] lines up with
            // bundles[i]. For example, a map {a→b1, b→b2} is written as 2, [a, b], [b1, b2].
            keys[i] = extraData.keyAt(i);
            bundles[i] = extraData.valueAt(i);
        }

        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

}
