// Stand-in for the Vungle SDK (not served by any registry): only what the app's dispatch classes
// name. The stand-in never schedules these callbacks, so they do nothing.
package com.vungle.ads.internal.model;

public class Placement {
}
