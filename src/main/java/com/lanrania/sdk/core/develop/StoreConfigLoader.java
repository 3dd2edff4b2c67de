/*
 * Reads a properties file packed at the root of the app's own APK and picks which store package to
 * target. Before returning any configuration, it checks an RSA signature. The storeId property
 * holds a Base64 SHA512withRSA signature over the string l1.n builds from packageName and
 * downloadUrl, and the embedded X.509 key verifies it. Key or verification problems surface as
 * SecurityException or IllegalArgumentException. A CacheDownloadListener is returned only after a
 * valid signature, and findInstalledStore is consulted only when the configured package equals
 * SKT_GLOBAL_STORE_PACKAGE_NAME.
 */
package com.lanrania.sdk.core.develop;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import androidx.compose.runtime.l1;

import com.lanrania.sdk.base.Logger;

import io.ktor.http.m_2;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class StoreConfigLoader {

    private static final String SDK_CONFIG_FILE = "store-service-sdk.properties";

    private static final String PROPERTY_KEY_STORE_ID = "storeId";
    private static final String PROPERTY_KEY_PACKAGE_NAME = "packageName";
    private static final String PROPERTY_KEY_DOWNLOAD_URL = "downloadUrl";

    /**
     * Returned by findInstalledStore when no entry of knownStorePackages resolves on the device.
     */
    private static final String DEFAULT_STORE_PACKAGE_NAME = "com.skt.skaf.A000Z00040";
    private static final String SKT_GLOBAL_STORE_PACKAGE_NAME = "com.skt.skaf.OA00018282";

    /**
     * Base64 of an X.509 SubjectPublicKeyInfo RSA key, decoded in loadStoreConfig to verify the
     * storeId signature.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCi6i/l20/NwTOZho/y+n7R6vWJD7QDcPEXAssQIZCkJ5Is7XcvYrjaxnToZMWTmP/+U0jEe1HMC1qIm3aXfmZZ/qvqlmKcnZ95gp1/5eL5V9ng947aFw8+MIuQTHDUdjKIvqWrTRNuhWYc20zo0vqLLkdxAzm37UCjBNvv19AykQIDAQAB";

    /**
     * Set.of gives no defined iteration order, so when several of these packages are installed,
     * which one findInstalledStore returns is not fixed.
     */
    public static final Set<String> knownStorePackages = Set.of(
            "com.kt.olleh.storefront",
            "com.kt.olleh.istore",
            "android.lgt.appstore",
            "com.lguplus.appstore",
            "com.skt.skaf.A000Z00040"
    );

    public static final Map<String, String> storeIdToPackage = Map.of(
            "onestore_01", "com.onestorecorp.gaa.storeapp",
            "onestore_02", "com.dti.folderlauncher"
    );

    public static CacheDownloadListener loadStoreConfig(Context context) throws IOException {

        // sourceDir is the installed APK path, so SDK_CONFIG_FILE must be packaged at the archive
        // root to be found.
        ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir);
        ZipEntry entry = zipFile.getEntry(SDK_CONFIG_FILE);
        if (entry != null) {

            Properties properties = new Properties();
            // The finally closes the zip whether loading succeeds or throws; the else branch
            // closes it on its own because this block is skipped there.
            try (InputStream is = zipFile.getInputStream(entry)) {
                properties.load(is);
            } finally {
                zipFile.close();
            }

            // Despite its key name, this value is used only as the Base64 signature decoded
            // further down.
            String conn = properties.getProperty(PROPERTY_KEY_STORE_ID);
            String packageName = properties.getProperty(PROPERTY_KEY_PACKAGE_NAME);
            String storeServiceId;
            // Only an exact match triggers the device probe; any other package value is used
            // unchanged as storeServiceId.
            if (packageName.equals(SKT_GLOBAL_STORE_PACKAGE_NAME)) {
                storeServiceId = findInstalledStore(context);
                Logger.d("ONEStore_SDK", "Configuration set for Korean store: " + storeServiceId);
            } else {
                storeServiceId = packageName;
                Logger.d("ONEStore_SDK", "Configuration set for Global store: " + storeServiceId);
            }

            String url = properties.getProperty(PROPERTY_KEY_DOWNLOAD_URL);

            // This string is the signed payload, so changing either packageName or downloadUrl in
            // the properties makes verification fail.
            String data = l1.n(packageName, url);

            PublicKey publicKeyObj;

            // Each key-construction failure is rethrown with its cause attached, so callers see
            // which step broke instead of a generic error.
            try {
                byte[] publicKeyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                publicKeyObj = keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            } catch (NoSuchAlgorithmException e) {
                throw new SecurityException("Public key generation failed: RSA algorithm is not available.", e);
            } catch (InvalidKeySpecException e) {
                throw new IllegalArgumentException("Public key generation failed: The key specification is invalid.", e);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("Public key generation failed: Base64 decoding failed.", e);
            }

            boolean isSignatureValid = false;
            try {
                // 2. Signature 서명 객체 가져오기
                // 서명 알고리즘을 지정합니다.
                Signature signature = Signature.getInstance("SHA512withRSA");

                // 3. 공개키를 사용하여 서명 검증 모드로 초기화
                signature.initVerify(publicKeyObj);

                // 4. 서명할 데이터를 업데이트
                signature.update(data.getBytes());

                // A malformed Base64 storeId throws IllegalArgumentException here and is reported
                // as an invalid store ID, like every other verification error.
                byte[] decodedOriginalSignature = Base64.decode(conn, Base64.DEFAULT);

                // 6. 서명 검증
                isSignatureValid = signature.verify(decodedOriginalSignature);

            } catch (NoSuchAlgorithmException e) {
                // 알고리즘을 찾을 수 없는 경우
                Logger.w("ONEStore_SDK", "Verification error: Signature algorithm not found. " + e.getMessage());
                throw new SecurityException("Validation failed: The provided store ID is invalid.");
            } catch (InvalidKeyException e) {
                // 공개키가 유효하지 않은 경우
                Logger.w("ONEStore_SDK", "Verification error: Invalid public key. " + e.getMessage());
                throw new SecurityException("Validation failed: The provided store ID is invalid.");
            } catch (SignatureException e) {
                // 서명 처리 중 오류가 발생한 경우
                Logger.w("ONEStore_SDK", "Verification error: Signature processing failed. " + e.getMessage());
                throw new SecurityException("Validation failed: The provided store ID is invalid.");
            } catch (IllegalArgumentException e) {
                // Base64 디코딩 실패 시
                Logger.w("ONEStore_SDK", "Verification error: Base64 decoding failed. Please ensure the signature is correctly encoded.");
                throw new SecurityException("Validation failed: The provided store ID is invalid.");
            }

            // Reached when verify returns false rather than throwing, meaning the signature is
            // well formed but does not match the payload.
            if (!isSignatureValid) {
                Logger.w("ONEStore_SDK", "Verification failed: The signature does not match the signed data.");
                throw new SecurityException("Validation failed: The provided store ID is invalid.");
            }

            // Argument order fills cacheUrl with the resolved store package, cacheDir with
            // packageName and cacheFileName with the download URL.
            return new CacheDownloadListener(storeServiceId, packageName, url);
        } else {
            zipFile.close();
            m_2.C("Unable to find the required file for retrieving connection information.");
        }
        // Reached only when no config entry was found and m_2.C returns normally.
        return null;
    }

    /**
     * Returns the first entry of knownStorePackages that getPackageInfo resolves, skipping
     * NameNotFoundException for absent ones; if none resolves, the default package comes back, so
     * the result is never null.
     */
    public static String findInstalledStore(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String packageName : knownStorePackages) {
            try {
                if (pm.getPackageInfo(packageName, 0) != null) {
                    return packageName;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return DEFAULT_STORE_PACKAGE_NAME;
    }

}
