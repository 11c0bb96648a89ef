/*
 * Exposes a zzz object through MeasurementApi. The only state is the delegate, set once in the
 * constructor. Overloads on both sides share names such as zza and zzb, so the parameter types
 * decide which delegate method each call reaches.
 */
package com.priraren.videoconference;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzz;
import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzgz;

import java.util.List;
import java.util.Map;

/**
 * Adapts zzz to MeasurementApi by passing every call straight to delegate, with arguments and results
 * unchanged.
 */
public final class PageCacheDelegate implements MeasurementApi{

    /**
     * A null delegate makes every call throw NullPointerException.
     */
    public final zzz delegate;


    @Override
    public final int zza(String str){
        // The names differ here: zza(String) returns the delegate's zzd(String).
        return this.delegate.zzd(str);
    }

    @Override
    public final void zzb(String str){
        this.delegate.zzb(str);
    }

    @Override
    public final Object zza(int i){
        return this.delegate.zza(i);
    }

    @Override
    public final void zzb(String str, String str2, Bundle bundle){
        this.delegate.zzb(str, str2, bundle);
    }

    @Override
    public final List zza(String str, String str2){
        // The list comes from the delegate's zzb with the same two strings, not from a zza
        // overload.
        return this.delegate.zzb(str, str2);
    }

    /**
     * zzb(zzgz) and zza(zzgz) reach the delegate overloads of the same name, so swapping them
     * would swap which delegate operation runs.
     */
    @Override
    public final void zzb(zzgz zzjl){
        this.delegate.zzb(zzjl);
    }

    @Override
    public final Map zza(String str, String str2, boolean z){
        return this.delegate.zza(str, str2, z);
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle){
        this.delegate.zza(str, str2, bundle);
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle, long j){
        this.delegate.zza(str, str2, bundle, j);
    }

    @Override
    public final void zza(zzgz zzjl){
        this.delegate.zza(zzjl);
    }

    @Override
    public final void zza(Bundle bundle){
        this.delegate.zza(bundle);
    }

    @Override
    public final void zza(zzgw zzjm){
        this.delegate.zza(zzjm);
    }

    /**
     * Stores the given zzz as the target of all forwarded calls.
     */
    public PageCacheDelegate(zzz zzdy){
        this.delegate = zzdy;
    }

    @Override
    public final void zzc(String str){
        this.delegate.zzc(str);
    }

    /**
     * The names shift between the two sides: zzf, zzg, zzh, zzi and zzj call the delegate's zze,
     * zzf, zzg, zzh and zzi. Renaming on either side must keep this mapping.
     */
    @Override
    public final long zzf(){
        return this.delegate.zze();
    }

    @Override
    public final String zzg(){
        return this.delegate.zzf();
    }

    @Override
    public final String zzh(){
        return this.delegate.zzg();
    }

    @Override
    public final String zzi(){
        return this.delegate.zzh();
    }

    @Override
    public final String zzj(){
        return this.delegate.zzi();
    }
}
