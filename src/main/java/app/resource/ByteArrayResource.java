/*
 * Glide Resource that wraps a byte array, reports the array's length in bytes as its size, and
 * returns that same array from get.
 */
package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public final class ByteArrayResource implements Resource<byte[]> {
  public final byte[] data;

  public ByteArrayResource(byte[] data) {
    // A null array is rejected here with NullPointerException.
    Preconditions.checkNotNull(data, "Argument must not be null");
    this.data = data;
  }

  @NonNull
  @Override
  public final Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @NonNull
  @Override
  public final byte[] get() {
    return data;
  }

  @Override
  public final int getSize() {
    return data.length;
  }

  @Override
  public final void recycle() {
    // Do nothing.
  }

}
