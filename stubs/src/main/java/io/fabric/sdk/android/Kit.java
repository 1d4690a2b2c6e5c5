// Stand-in for Fabric's kit type: Fabric is not served; only what the app's calls need.
package io.fabric.sdk.android;

public abstract class Kit {
}
