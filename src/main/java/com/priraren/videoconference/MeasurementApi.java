package com.priraren.videoconference;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzgz;

import java.util.List;
import java.util.Map;

/**
 * The measurement calls, under the names PageCacheDelegate gives them: the maximum of user
 * properties, ad unit exposure begin and end, a test flag, conditional user properties, event
 * listeners and the interceptor, user properties, event logging, the event id, screen and app ids.
 */
public interface MeasurementApi {
    int zza(String str);

    void zzb(String str);

    Object zza(int i);

    void zzb(String str, String str2, Bundle bundle);

    List zza(String str, String str2);

    void zzb(zzgz listener);

    Map zza(String str, String str2, boolean z);

    void zza(String str, String str2, Bundle bundle);

    void zza(String str, String str2, Bundle bundle, long j);

    void zza(zzgz listener);

    void zza(Bundle bundle);

    void zza(zzgw interceptor);

    void zzc(String str);

    long zzf();

    String zzg();

    String zzh();

    String zzi();

    String zzj();
}
