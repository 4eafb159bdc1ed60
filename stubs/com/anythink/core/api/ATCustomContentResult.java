// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.core.api;

public class ATCustomContentResult {
    private final double customContentDouble;

    public ATCustomContentResult(double customContentDouble) { this.customContentDouble = customContentDouble; }

    public double getCustomContentDouble() { return customContentDouble; }
}
