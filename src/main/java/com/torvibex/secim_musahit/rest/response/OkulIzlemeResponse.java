/*
 * Holds the lists of a school monitoring reply plus a map from election type code to display name.
 * parse2SayimDokumMap groups the count entries by secim_turu and fills secimTuruMap as a side
 * effect. The names are therefore present only after that method runs, unless the map was set
 * directly.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.SandikSayimDokumSonuc;
import com.torvibex.secim_musahit.rest.model.SayimDokumIslemi;
import com.torvibex.secim_musahit.rest.model.TutanakIslem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OkulIzlemeResponse extends DResponse implements Serializable {
    List<SayimDokumIslemi> SayimDokumIslemleri;
    List<TutanakIslem> TutanakIslemleri;
    Map<String,String> secimTuruMap = new HashMap<>();

    public List<SayimDokumIslemi> getSayimDokumIslemleri() {
        return SayimDokumIslemleri;
    }

    public void setSayimDokumIslemleri(List<SayimDokumIslemi> sayimDokumIslemleri) {
        SayimDokumIslemleri = sayimDokumIslemleri;
    }

    public List<TutanakIslem> getTutanakIslemleri() {
        return TutanakIslemleri;
    }

    public void setTutanakIslemleri(List<TutanakIslem> tutanakIslemleri) {
        TutanakIslemleri = tutanakIslemleri;
    }

    public Map<String, String> getSecimTuruMap() {
        return secimTuruMap;
    }

    public void setSecimTuruMap(Map<String, String> secimTuruMap) {
        this.secimTuruMap = secimTuruMap;
    }

    public Map<String, List<SandikSayimDokumSonuc>> parse2SayimDokumMap() {
        Map<String, List<SandikSayimDokumSonuc>> map = new HashMap<>();
        // A null list yields an empty map and leaves secimTuruMap unchanged.
        if (SayimDokumIslemleri != null) {
            for (SayimDokumIslemi sayimDokumIslemi : SayimDokumIslemleri) {
                String secimTuru = sayimDokumIslemi.getSecim_turu();
                if (map.get(secimTuru) == null) {
                    map.put(secimTuru, new ArrayList<SandikSayimDokumSonuc>());
                }
                // The first name seen for a type is kept, both here and across later calls.
                if (secimTuruMap.get(secimTuru) == null) {
                    secimTuruMap.put(secimTuru, sayimDokumIslemi.getSecim_turu_adi());
                }
                // For entries of types A, B, A in input order, A maps to two results and B to one.
                // Each list keeps input order, but the HashMap keys do not.
                map.get(secimTuru).add(new SandikSayimDokumSonuc(sayimDokumIslemi.getS_no(),
                        sayimDokumIslemi.getEklenme_tarihi(),
                        sayimDokumIslemi.getGecerli_toplam(),
                        sayimDokumIslemi.getKisi_id(),
                        sayimDokumIslemi.getKisi_ad(),
                        sayimDokumIslemi.getKisi_soyad()));
            }
        }
        return map;
    }
}
