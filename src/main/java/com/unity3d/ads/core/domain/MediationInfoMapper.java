/*
 * Converts an SDK MediationInfo into the gateway Mediation protobuf. The name becomes a
 * MediationProvider enum, the raw name is kept only for custom providers, and the version and
 * adapter version are always copied.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.MediationInfo;

import quasavel.v1.Mediation;
import quasavel.v1.MediationBuilder;
import quasavel.v1.MediationProvider;

public final class MediationInfoMapper {
    public final MediationNameMapper providerMapper;

    public MediationInfoMapper(MediationNameMapper mediationNameMapper) {
        mediationNameMapper.getClass();
        this.providerMapper = mediationNameMapper;
    }

    public final Mediation toProto(MediationInfo mediationInfo) {
        mediationInfo.getClass();
        String name = mediationInfo.getName();
        this.providerMapper.getClass();
        // toProvider is called statically, so the instance held in providerMapper is only
        // null-checked here.
        MediationProvider provider_name = MediationNameMapper.toProvider(name);
        MediationBuilder builder = Mediation.newBuilder();
        builder.getClass();
        builder.setProvider(provider_name);
        // Only a name that maps to the CUSTOM provider keeps its text in customName. A recognised
        // provider is sent as the enum alone.
        if (provider_name == MediationProvider.MEDIATION_PROVIDER_CUSTOM) {
            String customName = mediationInfo.getName();
            customName.getClass();
            builder.setCustomName(customName);
        }
        // getClass throws NullPointerException on a null version or adapter version, so both
        // fields are required.
        String version = mediationInfo.getVersion();
        version.getClass();
        builder.setVersion(version);
        String adapterVersion = mediationInfo.getAdapterVersion();
        adapterVersion.getClass();
        builder.setAdapterVersion(adapterVersion);
        com.google.protobuf.f0 built = builder.build_2();
        built.getClass();
        return (Mediation) built;
    }
}
