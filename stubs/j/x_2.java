// Stands in for Volley's ResponseDelivery under the name its callers use (j.x_2); StickerRepository delivers through
// its own deliverResponse, so no member is declared here.
package j;

public interface x_2 {
}
