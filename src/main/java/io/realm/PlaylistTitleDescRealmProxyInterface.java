/*
 * Declares accessor pairs for a title and description entry tagged with a language and a
 * playlistID. It holds string ID, title, desc, language and playlistID fields, plus a nested list
 * of TitleDesc objects.
 */
package io.realm;

import com.solvatro.utopkids.objects.TitleDesc;

public interface PlaylistTitleDescRealmProxyInterface {
    public String realmGet$ID();
    public void realmSet$ID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$playlistID();
    public void realmSet$playlistID(String value);
    public RealmList<TitleDesc> realmGet$titleDescs();
    public void realmSet$titleDescs(RealmList<TitleDesc> value);
}
