/*
 * Adapts a RewardPolicy to RewardPolicyPort. Loading, lookup, prepare, reset, release and ad-data
 * calls are forwarded to the policy, while the three createResource overloads always return null
 * and onBackground does nothing.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.core.model.AdData;
import com.bytedance.sdk.openadsdk.endcard.material.Material;
import com.bytedance.sdk.openadsdk.endcard.playable.PlayableLoader;
import com.bytedance.sdk.openadsdk.endcard.playflow.CountdownInfo;
import com.bytedance.sdk.openadsdk.playflow.Resource;
import com.bytedance.sdk.openadsdk.endcard.playflow.RewardPolicy;

import io.ktor.http.m_2;

/**
 * 将资源相关调用委托给 RewardPolicy
 */
public final class RewardPolicyAdapter implements RewardPolicyPort {
    private final RewardPolicy policy;

    /**
     * A null policy calls m_2.B and ends construction with an exception.
     */
    public RewardPolicyAdapter(RewardPolicy policy) {
        if (policy == null) {
            m_2.B("RewardPolicy is required");
            throw null;
        }
        this.policy = policy;
    }

    /**
     * 不支持，返回 null
     * @param request 请求
     * @return null
     */
    @Override
    public Resource createResource(ResourceRequest request) {
        // Resources are never built from a request, a spec or loose arguments here; they come only
        // from loadResource.
        return null;
    }

    /**
     * 不支持，返回 null
     * @param spec 资源描述
     * @return null
     */
    @Override
    public Resource createResource(ResourceSpec spec) {
        return null;
    }

    /**
     * 不支持，返回 null
     * @return null
     */
    @Override
    public Resource createResource(String adId, long index, long opportunity, long slotStackId, int splashShow, String template) {
        return null;
    }

    /**
     * 创建资源
     * @param datas 素材
     * @param countdownInfo 倒计时渲染参数
     * @return Resource
     */
    @Override
    public Resource loadResource(Material datas, CountdownInfo countdownInfo) {
        // loadResource maps to createResource on the policy, in both its two-argument and its
        // template form.
        return policy.createResource(datas, countdownInfo);
    }

    /**
     * 创建资源
     * @param datas 素材
     * @param countdownInfo 倒计时渲染参数
     * @param template 模板
     * @return Resource
     */
    @Override
    public Resource loadResource(Material datas, CountdownInfo countdownInfo, String template) {
        return policy.createResource(datas, countdownInfo, template);
    }

    /**
     * 获取资源
     * @param adId 广告素材ID
     * @return Resource
     */
    @Override
    public Resource getResource(String adId) {
        return policy.getResource(adId);
    }

    /**
     * 由加载器加载资源
     * @param state 加载器
     * @param datas 素材
     * @param completionLoader 资源
     * @param callback 回调
     */
    @Override
    public void load(PlayableLoader state, Material datas, Resource completionLoader, PlayableLoader.Callback callback) {
        // The loader passed in does the work with the given Resource; the policy is not consulted.
        state.load(datas, completionLoader, callback);
    }

    /**
     * 预准备
     * @param adData 素材
     */
    @Override
    public void prepare(Material adData) {
        policy.prepare(adData);
    }

    /**
     * 预准备
     * @param material 素材
     * @param countdownInfo 倒计时渲染参数
     */
    @Override
    public void prepare(Material material, CountdownInfo countdownInfo) {
        policy.prepare(material, countdownInfo);
    }

    /**
     * 重置
     */
    @Override
    public void reset() {
        policy.reset();
    }

    /**
     * 释放
     */
    @Override
    public void release() {
        policy.release();
    }

    /**
     * 设置广告数据
     * @param adData 广告数据
     */
    @Override
    public void setAdData(AdData adData) {
        policy.setAdData(adData);
    }

    @Override
    public void onBackground() {
    }
}
