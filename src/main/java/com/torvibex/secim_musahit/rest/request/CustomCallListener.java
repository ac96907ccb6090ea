package com.torvibex.secim_musahit.rest.request;

/**
 * Single callback per request; result is null on any failure and an EmptyResponse when a success
 * carries no data.
 */
public interface CustomCallListener<T> {
    /**
     * Bu method service'in çağrıldığı yerdeki cevap alma işlemini handle ediyor.
     * Bu arayüz'ün getResult() metodunu @BaseRequest getObject'e gönderiyoruz.
     * getResult()'ta cevap işlemi yapıyoruz.
     */
    public void getResult(T result);
}
