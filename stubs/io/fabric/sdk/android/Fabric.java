/* Plain stand-in for Fabric (crash reporting service, not served): keeps the kits it is given in memory and sends nothing. */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    static final List<Object> kits = new ArrayList<>();

    public static void with(Context context, Object... kits) {
        Fabric.kits.addAll(Arrays.asList(kits));
    }
}
