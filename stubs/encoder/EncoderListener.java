// Stands in for ZXing's package-private datamatrix.encoder.Encoder (encoder.EncoderListener).
package encoder;

public interface EncoderListener {
    void encode(JsonEncoderState state);
}
