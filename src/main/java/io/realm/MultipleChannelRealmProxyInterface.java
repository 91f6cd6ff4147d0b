/*
 * Declares realmGet$ and realmSet$ accessor pairs for a grouping of channels. The grouping has an
 * id and an associated channel ID, and holds lists of RealmRegion, RealmChannel and
 * MultipleChannelTitle objects, along with a position, an expanded flag and a default title. Each
 * getter returns the same type its setter takes, so a field is read and written as one typed
 * value.
 */
package io.realm;

import com.solvatro.utopkids.objects.MultipleChannelTitle;
import com.solvatro.utopkids.objects.RealmChannel;
import com.solvatro.utopkids.objects.RealmRegion;

public interface MultipleChannelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * The position is a boxed Long, so it can be null, while the primitive boolean expanded flag
     * below can never be null.
     */
    public Long realmGet$multiChannelPosition();
    public void realmSet$multiChannelPosition(Long value);
    public boolean realmGet$expanded();
    public void realmSet$expanded(boolean value);
    public String realmGet$associatedChannelID();
    public void realmSet$associatedChannelID(String value);
    public String realmGet$defaultTitle();
    public void realmSet$defaultTitle(String value);
    public RealmList<RealmRegion> realmGet$regions();
    public void realmSet$regions(RealmList<RealmRegion> value);
    public RealmList<RealmChannel> realmGet$realmChannels();
    public void realmSet$realmChannels(RealmList<RealmChannel> value);
    public RealmList<MultipleChannelTitle> realmGet$multipleChannelTitles();
    public void realmSet$multipleChannelTitles(RealmList<MultipleChannelTitle> value);
}
