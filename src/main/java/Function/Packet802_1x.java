/*
 * Holds a 61-byte buffer whose bytes 1 to 6 carry the six-byte indicator, written by setInd and
 * copied out by getInd.
 */
package Function;

class Packet802_1x {
  byte[] B802_1x;

  public Packet802_1x() {
    B802_1x = new byte[61];
  }

  public boolean setInd(byte[] ind) {
    int i;
    for (i = 1; i < 7; i++) {
      B802_1x[i] = ind[i - 1];
    }
    return true;
  }

  int getLength() {
    return B802_1x.length;
  }

  public byte[] getInd() {
    int i;
    byte[] ind = new byte[6];
    for (i = 1; i < 7; i++) {
      ind[i - 1] = B802_1x[i];
    }
    return ind;
  }

}
