package com.unity3d.ads.core.data.repository
