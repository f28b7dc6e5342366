/*
 * Static forwarders that each make one platform call: build a media route, discovery preference or
 * session builder, read a route id, or pass style data to a ViewPager2. Every overload is named m
 * and told apart only by parameter types; none keeps state.
 */
package androidx.tracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaRoute2Info;
import android.media.RouteDiscoveryPreference;
import android.media.RoutingSessionInfo;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final /* synthetic */ class Trace$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ MediaRoute2Info.Builder m(String id, CharSequence charSequence) {
        return new MediaRoute2Info.Builder(id, charSequence);
    }

    public static /* synthetic */ RouteDiscoveryPreference.Builder m(List list, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(list, activeScan);
    }

    /**
     * Starts from an existing session, unlike the id-and-package overload below.
     */
    public static /* synthetic */ RoutingSessionInfo.Builder m(RoutingSessionInfo routingSessionInfo) {
        return new RoutingSessionInfo.Builder(routingSessionInfo);
    }

    public static /* synthetic */ RoutingSessionInfo.Builder m(String id, String clientPackageName) {
        return new RoutingSessionInfo.Builder(id, clientPackageName);
    }

    public static /* synthetic */ String m(MediaRoute2Info mediaRoute2Info) {
        return mediaRoute2Info.getId();
    }

    /**
     * Does nothing; m$1 has the same empty body, as a second no-argument m cannot be declared.
     */
    public static /* synthetic */ void m() {
    }

    public static /* synthetic */ void m(ViewPager2 viewPager2, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        viewPager2.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static /* synthetic */ void m$1() {
    }
}
