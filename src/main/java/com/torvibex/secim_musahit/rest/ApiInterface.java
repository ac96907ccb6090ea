/*
 * Declares the Retrofit endpoints of the main backend. NetworkEngine builds a proxy of this
 * interface against BASE_URL, and each method returns a Call that sends one form-encoded POST and
 * decodes the JSON reply through Gson into a DResponse wrapping a method-specific payload type.
 * Paths have no leading slash, so they resolve under the base URL's path, and the query part picks
 * the server action. Most calls repeat the session fields token, type and kimBu plus kisi_id or
 * sandik_id and a hash. Callers must supply these each time, because the interface keeps no state.
 */
package com.torvibex.secim_musahit.rest;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.response.AdaylarResponse;
import com.torvibex.secim_musahit.rest.response.BildirimlerResponse;
import com.torvibex.secim_musahit.rest.response.CheckVersionResponse;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;
import com.torvibex.secim_musahit.rest.response.LoginResponse;
import com.torvibex.secim_musahit.rest.response.OkulIzlemeResponse;
import com.torvibex.secim_musahit.rest.response.OkulSorumlusuResponse;
import com.torvibex.secim_musahit.rest.response.OkuldakiSandiklarResponse;
import com.torvibex.secim_musahit.rest.response.SandikDetayResponse;
import com.torvibex.secim_musahit.rest.response.SecimEvraklariResponse;
import com.torvibex.secim_musahit.rest.response.SecimTuruResponse;
import com.torvibex.secim_musahit.rest.response.SifremiUnuttumResponse;
import com.torvibex.secim_musahit.rest.response.SorumluResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calling a method sends nothing. The returned Call runs only on execute() or enqueue() and may
 * run just once, so a retry needs clone().
 */
public interface ApiInterface {
    /**
     * Posts the seven OyVermeyeHazirlikForDB ints as decimal text. Retrofit leaves out any form
     * field whose String argument is null, so a null kisi_id or sandik_id is missing from the body
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrPost1")
    Call<DResponse<EmptyResponse>> sabahIslemleri(@Field("token") String token,
                                                  @Field("type") String type,
                                                  @Field("kimBu") String kimBu,
                                                  @Field("cb_pusula") int cb_pusula,
                                                  @Field("mv_pusula") int mv_pusula,
                                                  @Field("gelen_zarf") int gelen_zarf,
                                                  @Field("sandik_kurulu") int sandik_kurulu,
                                                  @Field("pusula_muhur") int pusula_muhur,
                                                  @Field("zarf_muhur") int zarf_muhur,
                                                  @Field("deftere_islendi") int deftere_islendi,
                                                  @Field("kisi_id") String kisi_id,
                                                  @Field("sandik_id") String sandik_id,
                                                  @Field("hash") String hash
    );

    /**
     * Sends the five AksamIslemleriForDB values under the same names. baslangic_saat and
     * sandik_dilekce_neden go as text, so an empty string is sent as an empty field while null
     * drops the field.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrSonucAksam")
    Call<DResponse<EmptyResponse>> aksamIslemleri(@Field("token") String token,
                                                  @Field("type") String type,
                                                  @Field("kimBu") String kimBu,
                                                  @Field("baslangic_saat") String baslangic_saat,
                                                  @Field("diger_oy_sayi") int diger_oy_sayi,
                                                  @Field("belge_teslim") int belge_teslim,
                                                  @Field("sandik_dilekce") int sandik_dilekce,
                                                  @Field("sandik_dilekce_neden") String sandik_dilekce_neden,
                                                  @Field("kisi_id") String kisi_id,
                                                  @Field("sandik_id") String sandik_id,
                                                  @Field("hash") String hash
    );


    /**
     * Takes the seven SayimDokumIslemleriForDB ints in that class's field order, each under its
     * own name, between kimBu and kisi_id.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrSayimDokumIslemleri")
    Call<DResponse<EmptyResponse>> sayimDokumIslemleri(@Field("token") String token,
                                                       @Field("type") String type,
                                                       @Field("kimBu") String kimBu,
                                                       @Field("zarf_kontrol") int zarf_kontrol,
                                                       @Field("seyyar_sandik") int seyyar_sandik,
                                                       @Field("seyyar_sandik_zarf") int seyyar_sandik_zarf,
                                                       @Field("artan_zarf") int artan_zarf,
                                                       @Field("oy_sayisi") int oy_sayisi,
                                                       @Field("zarflar_tutuyor") int zarflar_tutuyor,
                                                       @Field("toplam_gecerli_zarf") int toplam_gecerli_zarf,
                                                       @Field("kisi_id") String kisi_id,
                                                       @Field("sandik_id") String sandik_id,
                                                       @Field("hash") String hash
    );

    /**
     * sonuclar is one string, so a list such as OySayimIslemleriForDB.getSonuclar() must be turned
     * into a single string by the caller first. Like adaylar and tutanakKayit, this call sends
     * secim_turu in addition to sandik_id.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrOySayim")
    Call<DResponse<EmptyResponse>> oySayimIslemleri(@Field("token") String token,
                                                    @Field("type") String type,
                                                    @Field("kimBu") String kimBu,
                                                    @Field("gecerli_toplam") int gecerli_toplam,
                                                    @Field("sonuclar") String sonuclar,
                                                    @Field("kisi_id") String kisi_id,
                                                    @Field("sandik_id") String sandik_id,
                                                    @Field("secim_turu") String secim_turu,
                                                    @Field("hash") String hash
    );

    /**
     * Sends four ints. No code here derives gecersiz_toplam from toplam_oy_sayisi and
     * gecerli_toplam, so the request carries whatever the caller passes for each. sonuclar is
     * again a single string, as in oySayimIslemleri.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrTutanak")
    Call<DResponse<EmptyResponse>> tutanakKayit(@Field("token") String token,
                                                @Field("type") String type,
                                                @Field("kimBu") String kimBu,
                                                @Field("toplam_oy_sayisi") int toplam_oy_sayisi,
                                                @Field("gecerli_toplam") int gecerli_toplam,
                                                @Field("gecersiz_toplam") int gecersiz_toplam,
                                                @Field("diger_oy_sayi") int diger_oy_sayi,
                                                @Field("sonuclar") String sonuclar,
                                                @Field("kisi_id") String kisi_id,
                                                @Field("sandik_id") String sandik_id,
                                                @Field("secim_turu") String secim_turu,
                                                @Field("hash") String hash
    );

    /**
     * Posts to Services.php rather than SecimMobilServices.php and sends no session fields. The
     * Java parameter named token fills the form field type, and the reply is decoded as
     * SifremiUnuttumResponse.
     */
    @FormUrlEncoded
    @POST("Services.php?do=sifremi_unuttum")
    Call<DResponse<SifremiUnuttumResponse>> resetPassword(@Field("type") String token,
                                                          @Field("email") String email,
                                                          @Field("telkod") String telkod,
                                                          @Field("tel") String tel
    );

    /**
     * Asks for data about one okul_id and reads it as OkulIzlemeResponse. Unlike most calls, it
     * sends no kisi_id or hash.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrOkulDetayYeni")
    Call<DResponse<OkulIzlemeResponse>> okulIzleme(@Field("token") String token,
                                                   @Field("type") String type,
                                                   @Field("kimBu") String kimBu,
                                                   @Field("okul_id") String okul_id
    );

    /**
     * Sends tip as text with kisi_id and okul_id, not sandik_id, and the payload type is
     * EmptyResponse.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrSorun")
    Call<DResponse<EmptyResponse>> emergencyRequest(@Field("token") String token,
                                                    @Field("type") String type,
                                                    @Field("kimBu") String kimBu,
                                                    @Field("kisi_id") String kisi_id,
                                                    @Field("okul_id") String okul_id,
                                                    @Field("tip") String tip,
                                                    @Field("hash") String hash
    );

    /**
     * Sends no token, type or hash. The parameters sicil_no and password are posted as the fields
     * user and pass, with player_id and push_id alongside them.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrLogin")
    Call<DResponse<LoginResponse>> login(@Field("kimBu") String kimBu,
                                         @Field("user") String sicil_no,
                                         @Field("pass") String password,
                                         @Field("player_id") String player_id,
                                         @Field("push_id") String push_id
    );

    /**
     * Position and address go as strings, so the caller formats lat and lng itself. A null lat,
     * lng or adres leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrOkulaGeldim")
    Call<DResponse<EmptyResponse>> okulaGeldim(@Field("token") String token,
                                               @Field("type") String type,
                                               @Field("kimBu") String kimBu,
                                               @Field("kisi_id") String kisi_id,
                                               @Field("sandik_id") String sandik_id,
                                               @Field("okul_id") String okul_id,
                                               @Field("lat") String lat,
                                               @Field("lng") String lng,
                                               @Field("adres") String adres,
                                               @Field("hash") String hash
    );

    /**
     * Reads one sandik_id's data as SandikDetayResponse, with kisi_id and hash sent along as in
     * the other per-sandik calls.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrSandikDetay")
    Call<DResponse<SandikDetayResponse>> sandikDetay(@Field("token") String token,
                                                     @Field("type") String type,
                                                     @Field("kimBu") String kimBu,
                                                     @Field("kisi_id") String kisi_id,
                                                     @Field("sandik_id") String sandik_id,
                                                     @Field("hash") String hash
    );

    /**
     * Goes to SecimServices.php and sends no kimBu, kisi_id or hash. Here tip is an int, while
     * emergencyRequest sends tip as a String.
     */
    @FormUrlEncoded
    @POST("SecimServices.php?do=getSecimEvraklari")
    Call<DResponse<SecimEvraklariResponse>> secimEvraklari(@Field("token") String token,
                                                           @Field("type") String type,
                                                           @Field("tip") int tip
    );

    /**
     * Sends a device string and decodes CheckVersionResponse; it needs no kisi_id or hash.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrVersion")
    Call<DResponse<CheckVersionResponse>> versionCheck(@Field("token") String token,
                                                       @Field("type") String type,
                                                       @Field("kimBu") String kimBu,
                                                       @Field("device") String device
    );

    /**
     * Lists data for one okul_id as OkuldakiSandiklarResponse, sent with kisi_id and hash.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrOkulSandikListesi")
    Call<DResponse<OkuldakiSandiklarResponse>> okuldakiSandiklar(@Field("token") String token,
                                                                 @Field("type") String type,
                                                                 @Field("kimBu") String kimBu,
                                                                 @Field("kisi_id") String kisi_id,
                                                                 @Field("okul_id") String okul_id,
                                                                 @Field("hash") String hash
    );

    /**
     * Takes the same six fields as sandikDetay but calls wsmrSandikSecimTurleri and decodes
     * SecimTuruResponse.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrSandikSecimTurleri")
    Call<DResponse<SecimTuruResponse>> secimTuru(@Field("token") String token,
                                                 @Field("type") String type,
                                                 @Field("kimBu") String kimBu,
                                                 @Field("kisi_id") String kisi_id,
                                                 @Field("sandik_id") String sandik_id,
                                                 @Field("hash") String hash
    );

    /**
     * Sends only the session fields, kisi_id and hash; no okul_id or sandik_id narrows the
     * request.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrBildirim")
    Call<DResponse<BildirimlerResponse>> bildirimler(@Field("token") String token,
                                                     @Field("type") String type,
                                                     @Field("kimBu") String kimBu,
                                                     @Field("kisi_id") String kisi_id,
                                                     @Field("hash") String hash
    );

    /**
     * Takes the same fields as secimTuru plus secim_turu, and decodes the reply as
     * AdaylarResponse.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrAday")
    Call<DResponse<AdaylarResponse>> adaylar(@Field("token") String token,
                                             @Field("type") String type,
                                             @Field("kimBu") String kimBu,
                                             @Field("kisi_id") String kisi_id,
                                             @Field("sandik_id") String sandik_id,
                                             @Field("secim_turu") String secim_turu,
                                             @Field("hash") String hash
    );

    /**
     * Keys on okul_id alone, with no kisi_id, and decodes SorumluResponse.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrSorumluListesi")
    Call<DResponse<SorumluResponse>> sorumluListesi(@Field("token") String token,
                                                    @Field("type") String type,
                                                    @Field("kimBu") String kimBu,
                                                    @Field("okul_id") String okul_id,
                                                    @Field("hash") String hash
    );

    /**
     * Keys on ilce_id rather than okul_id, sent with kisi_id, and decodes OkulSorumlusuResponse.
     */
    @FormUrlEncoded
    @POST("SecimMobilServices.php?do=wsmrIlceOkulListesi")
    Call<DResponse<OkulSorumlusuResponse>> okulSorumlusuOkullar(@Field("token") String token,
                                                                @Field("type") String type,
                                                                @Field("kimBu") String kimBu,
                                                                @Field("kisi_id") String kisi_id,
                                                                @Field("ilce_id") String ilce_id,
                                                                @Field("hash") String hash
    );
}
