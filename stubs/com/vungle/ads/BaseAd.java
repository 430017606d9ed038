// Stand-in for the Vungle (Liftoff) SDK (not served by the registry): no Vungle ad loads here.
package com.vungle.ads;

/** A Vungle ad placement; none is ever created here. */
public abstract class BaseAd {
}
