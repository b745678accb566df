/*
 * Pairs a block of data bytes with its error-correction bytes, holding both arrays as passed in.
 */
package com.google.barcode.matrix.encoder;

final class BlockPair {

  private final byte[] data;
  private final byte[] errorCorrection;

  BlockPair(byte[] data, byte[] errorCorrection) {
    this.data = data;
    this.errorCorrection = errorCorrection;
  }

  public byte[] getData() {
    return data;
  }

  public byte[] getErrorCorrection() {
    return errorCorrection;
  }
}
