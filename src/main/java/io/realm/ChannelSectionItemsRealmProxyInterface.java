/*
 * Declares a realmGet$ and realmSet$ accessor pair for each of two fields: a RealmChannel list and
 * an etag string.
 */
package io.realm;

import com.solvatro.utopkids.objects.RealmChannel;

public interface ChannelSectionItemsRealmProxyInterface {
    public RealmList<RealmChannel> realmGet$items();
    public void realmSet$items(RealmList<RealmChannel> value);
    public String realmGet$etag();
    public void realmSet$etag(String value);
}
