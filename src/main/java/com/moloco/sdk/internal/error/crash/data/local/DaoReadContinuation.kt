package com.moloco.sdk.internal.error.crash.data.local
