package cn.elreza.ko.plugin.framework.manager;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ChangedPackages;
import android.content.pm.FeatureInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.InstantAppInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.IntentFilterVerificationInfo;
import android.content.pm.KeySet;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.content.pm.VerifierDeviceIdentity;
import android.content.pm.VersionedPackage;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.UserHandle;
import android.os.storage.VolumeInfo;

import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;

import java.util.List;

/**
 * The PackageManager that the proxies give to the plugin: it answers the package and application
 * info of the plugin's own package, which isn't installed, from the plugin's PackageInfo, and hands
 * everything else to the host's PackageManager.
 */
public class PluginPackageManager extends PackageManager {
    private final PackageManager host;

    /**
     * @param host the host's PackageManager
     */
    public PluginPackageManager(PackageManager host) {
        this.host = host;
    }

    /**
     * The running plugin's PackageInfo if the name is its package, else null.
     */
    private static PackageInfo pluginPackage(String packageName) {
        PluginEnvironment plugin = PluginManager.environment;
        if (plugin == null || plugin.packageInfo == null || !plugin.packageInfo.packageName.equals(packageName)) {
            return null;
        }
        return plugin.packageInfo;
    }

    @Override public PackageInfo getPackageInfo(String p0, int p1) throws NameNotFoundException {
        PackageInfo plugin = pluginPackage(p0);
        return plugin != null ? plugin : host.getPackageInfo(p0, p1);
    }

    @Override public ApplicationInfo getApplicationInfo(String p0, int p1) throws NameNotFoundException {
        PackageInfo plugin = pluginPackage(p0);
        return plugin != null ? plugin.applicationInfo : host.getApplicationInfo(p0, p1);
    }

    // The rest is the host's.
    @Override public PackageInfo getPackageInfo(VersionedPackage p0, int p1) throws NameNotFoundException { return host.getPackageInfo(p0, p1); }
    @Override public PackageInfo getPackageInfoAsUser(String p0, int p1, int p2) throws NameNotFoundException { return host.getPackageInfoAsUser(p0, p1, p2); }
    @Override public String[] currentToCanonicalPackageNames(String[] p0) { return host.currentToCanonicalPackageNames(p0); }
    @Override public String[] canonicalToCurrentPackageNames(String[] p0) { return host.canonicalToCurrentPackageNames(p0); }
    @Override public Intent getLaunchIntentForPackage(String p0) { return host.getLaunchIntentForPackage(p0); }
    @Override public Intent getLeanbackLaunchIntentForPackage(String p0) { return host.getLeanbackLaunchIntentForPackage(p0); }
    @Override public Intent getCarLaunchIntentForPackage(String p0) { return host.getCarLaunchIntentForPackage(p0); }
    @Override public int[] getPackageGids(String p0) throws NameNotFoundException { return host.getPackageGids(p0); }
    @Override public int[] getPackageGids(String p0, int p1) throws NameNotFoundException { return host.getPackageGids(p0, p1); }
    @Override public int getPackageUid(String p0, int p1) throws NameNotFoundException { return host.getPackageUid(p0, p1); }
    @Override public int getPackageUidAsUser(String p0, int p1) throws NameNotFoundException { return host.getPackageUidAsUser(p0, p1); }
    @Override public int getPackageUidAsUser(String p0, int p1, int p2) throws NameNotFoundException { return host.getPackageUidAsUser(p0, p1, p2); }
    @Override public PermissionInfo getPermissionInfo(String p0, int p1) throws NameNotFoundException { return host.getPermissionInfo(p0, p1); }
    @Override public List<PermissionInfo> queryPermissionsByGroup(String p0, int p1) throws NameNotFoundException { return host.queryPermissionsByGroup(p0, p1); }
    @Override public boolean arePermissionsIndividuallyControlled() { return host.arePermissionsIndividuallyControlled(); }
    @Override public boolean isWirelessConsentModeEnabled() { return host.isWirelessConsentModeEnabled(); }
    @Override public PermissionGroupInfo getPermissionGroupInfo(String p0, int p1) throws NameNotFoundException { return host.getPermissionGroupInfo(p0, p1); }
    @Override public List<PermissionGroupInfo> getAllPermissionGroups(int p0) { return host.getAllPermissionGroups(p0); }
    @Override public ApplicationInfo getApplicationInfoAsUser(String p0, int p1, int p2) throws NameNotFoundException { return host.getApplicationInfoAsUser(p0, p1, p2); }
    @Override public ActivityInfo getActivityInfo(ComponentName p0, int p1) throws NameNotFoundException { return host.getActivityInfo(p0, p1); }
    @Override public ActivityInfo getReceiverInfo(ComponentName p0, int p1) throws NameNotFoundException { return host.getReceiverInfo(p0, p1); }
    @Override public ServiceInfo getServiceInfo(ComponentName p0, int p1) throws NameNotFoundException { return host.getServiceInfo(p0, p1); }
    @Override public ProviderInfo getProviderInfo(ComponentName p0, int p1) throws NameNotFoundException { return host.getProviderInfo(p0, p1); }
    @Override public List<PackageInfo> getInstalledPackages(int p0) { return host.getInstalledPackages(p0); }
    @Override public List<PackageInfo> getPackagesHoldingPermissions(String[] p0, int p1) { return host.getPackagesHoldingPermissions(p0, p1); }
    @Override public List<PackageInfo> getInstalledPackagesAsUser(int p0, int p1) { return host.getInstalledPackagesAsUser(p0, p1); }
    @Override public int checkPermission(String p0, String p1) { return host.checkPermission(p0, p1); }
    @Override public boolean isPermissionRevokedByPolicy(String p0, String p1) { return host.isPermissionRevokedByPolicy(p0, p1); }
    @Override public boolean addPermission(PermissionInfo p0) { return host.addPermission(p0); }
    @Override public boolean addPermissionAsync(PermissionInfo p0) { return host.addPermissionAsync(p0); }
    @Override public void removePermission(String p0) { host.removePermission(p0); }
    @Override public void grantRuntimePermission(String p0, String p1, UserHandle p2) { host.grantRuntimePermission(p0, p1, p2); }
    @Override public void revokeRuntimePermission(String p0, String p1, UserHandle p2) { host.revokeRuntimePermission(p0, p1, p2); }
    @Override public int getPermissionFlags(String p0, String p1, UserHandle p2) { return host.getPermissionFlags(p0, p1, p2); }
    @Override public void updatePermissionFlags(String p0, String p1, int p2, int p3, UserHandle p4) { host.updatePermissionFlags(p0, p1, p2, p3, p4); }
    @Override public boolean shouldShowRequestPermissionRationale(String p0) { return host.shouldShowRequestPermissionRationale(p0); }
    @Override public int checkSignatures(String p0, String p1) { return host.checkSignatures(p0, p1); }
    @Override public int checkSignatures(int p0, int p1) { return host.checkSignatures(p0, p1); }
    @Override public String[] getPackagesForUid(int p0) { return host.getPackagesForUid(p0); }
    @Override public String getNameForUid(int p0) { return host.getNameForUid(p0); }
    @Override public String[] getNamesForUids(int[] p0) { return host.getNamesForUids(p0); }
    @Override public int getUidForSharedUser(String p0) throws NameNotFoundException { return host.getUidForSharedUser(p0); }
    @Override public List<ApplicationInfo> getInstalledApplications(int p0) { return host.getInstalledApplications(p0); }
    @Override public List<ApplicationInfo> getInstalledApplicationsAsUser(int p0, int p1) { return host.getInstalledApplicationsAsUser(p0, p1); }
    @Override public List<InstantAppInfo> getInstantApps() { return host.getInstantApps(); }
    @Override public Drawable getInstantAppIcon(String p0) { return host.getInstantAppIcon(p0); }
    @Override public boolean isInstantApp() { return host.isInstantApp(); }
    @Override public boolean isInstantApp(String p0) { return host.isInstantApp(p0); }
    @Override public int getInstantAppCookieMaxBytes() { return host.getInstantAppCookieMaxBytes(); }
    @Override public int getInstantAppCookieMaxSize() { return host.getInstantAppCookieMaxSize(); }
    @Override public byte[] getInstantAppCookie() { return host.getInstantAppCookie(); }
    @Override public void clearInstantAppCookie() { host.clearInstantAppCookie(); }
    @Override public void updateInstantAppCookie(byte[] p0) { host.updateInstantAppCookie(p0); }
    @Override public boolean setInstantAppCookie(byte[] p0) { return host.setInstantAppCookie(p0); }
    @Override public String[] getSystemSharedLibraryNames() { return host.getSystemSharedLibraryNames(); }
    @Override public List<SharedLibraryInfo> getSharedLibraries(int p0) { return host.getSharedLibraries(p0); }
    @Override public List<SharedLibraryInfo> getSharedLibrariesAsUser(int p0, int p1) { return host.getSharedLibrariesAsUser(p0, p1); }
    @Override public String getServicesSystemSharedLibraryPackageName() { return host.getServicesSystemSharedLibraryPackageName(); }
    @Override public String getSharedSystemSharedLibraryPackageName() { return host.getSharedSystemSharedLibraryPackageName(); }
    @Override public ChangedPackages getChangedPackages(int p0) { return host.getChangedPackages(p0); }
    @Override public FeatureInfo[] getSystemAvailableFeatures() { return host.getSystemAvailableFeatures(); }
    @Override public boolean hasSystemFeature(String p0) { return host.hasSystemFeature(p0); }
    @Override public boolean hasSystemFeature(String p0, int p1) { return host.hasSystemFeature(p0, p1); }
    @Override public ResolveInfo resolveActivity(Intent p0, int p1) { return host.resolveActivity(p0, p1); }
    @Override public ResolveInfo resolveActivityAsUser(Intent p0, int p1, int p2) { return host.resolveActivityAsUser(p0, p1, p2); }
    @Override public List<ResolveInfo> queryIntentActivities(Intent p0, int p1) { return host.queryIntentActivities(p0, p1); }
    @Override public List<ResolveInfo> queryIntentActivitiesAsUser(Intent p0, int p1, int p2) { return host.queryIntentActivitiesAsUser(p0, p1, p2); }
    @Override public List<ResolveInfo> queryIntentActivityOptions(ComponentName p0, Intent[] p1, Intent p2, int p3) { return host.queryIntentActivityOptions(p0, p1, p2, p3); }
    @Override public List<ResolveInfo> queryBroadcastReceivers(Intent p0, int p1) { return host.queryBroadcastReceivers(p0, p1); }
    @Override public List<ResolveInfo> queryBroadcastReceiversAsUser(Intent p0, int p1, int p2) { return host.queryBroadcastReceiversAsUser(p0, p1, p2); }
    @Override public ResolveInfo resolveService(Intent p0, int p1) { return host.resolveService(p0, p1); }
    @Override public ResolveInfo resolveServiceAsUser(Intent p0, int p1, int p2) { return host.resolveServiceAsUser(p0, p1, p2); }
    @Override public List<ResolveInfo> queryIntentServices(Intent p0, int p1) { return host.queryIntentServices(p0, p1); }
    @Override public List<ResolveInfo> queryIntentServicesAsUser(Intent p0, int p1, int p2) { return host.queryIntentServicesAsUser(p0, p1, p2); }
    @Override public List<ResolveInfo> queryIntentContentProvidersAsUser(Intent p0, int p1, int p2) { return host.queryIntentContentProvidersAsUser(p0, p1, p2); }
    @Override public List<ResolveInfo> queryIntentContentProviders(Intent p0, int p1) { return host.queryIntentContentProviders(p0, p1); }
    @Override public ProviderInfo resolveContentProvider(String p0, int p1) { return host.resolveContentProvider(p0, p1); }
    @Override public ProviderInfo resolveContentProviderAsUser(String p0, int p1, int p2) { return host.resolveContentProviderAsUser(p0, p1, p2); }
    @Override public List<ProviderInfo> queryContentProviders(String p0, int p1, int p2) { return host.queryContentProviders(p0, p1, p2); }
    @Override public InstrumentationInfo getInstrumentationInfo(ComponentName p0, int p1) throws NameNotFoundException { return host.getInstrumentationInfo(p0, p1); }
    @Override public List<InstrumentationInfo> queryInstrumentation(String p0, int p1) { return host.queryInstrumentation(p0, p1); }
    @Override public Drawable getDrawable(String p0, int p1, ApplicationInfo p2) { return host.getDrawable(p0, p1, p2); }
    @Override public Drawable getActivityIcon(ComponentName p0) throws NameNotFoundException { return host.getActivityIcon(p0); }
    @Override public Drawable getActivityIcon(Intent p0) throws NameNotFoundException { return host.getActivityIcon(p0); }
    @Override public Drawable getActivityBanner(ComponentName p0) throws NameNotFoundException { return host.getActivityBanner(p0); }
    @Override public Drawable getActivityBanner(Intent p0) throws NameNotFoundException { return host.getActivityBanner(p0); }
    @Override public Drawable getDefaultActivityIcon() { return host.getDefaultActivityIcon(); }
    @Override public Drawable getApplicationIcon(ApplicationInfo p0) { return host.getApplicationIcon(p0); }
    @Override public Drawable getApplicationIcon(String p0) throws NameNotFoundException { return host.getApplicationIcon(p0); }
    @Override public Drawable getApplicationBanner(ApplicationInfo p0) { return host.getApplicationBanner(p0); }
    @Override public Drawable getApplicationBanner(String p0) throws NameNotFoundException { return host.getApplicationBanner(p0); }
    @Override public Drawable getActivityLogo(ComponentName p0) throws NameNotFoundException { return host.getActivityLogo(p0); }
    @Override public Drawable getActivityLogo(Intent p0) throws NameNotFoundException { return host.getActivityLogo(p0); }
    @Override public Drawable getApplicationLogo(ApplicationInfo p0) { return host.getApplicationLogo(p0); }
    @Override public Drawable getApplicationLogo(String p0) throws NameNotFoundException { return host.getApplicationLogo(p0); }
    @Override public Drawable getUserBadgedIcon(Drawable p0, UserHandle p1) { return host.getUserBadgedIcon(p0, p1); }
    @Override public Drawable getUserBadgedDrawableForDensity(Drawable p0, UserHandle p1, Rect p2, int p3) { return host.getUserBadgedDrawableForDensity(p0, p1, p2, p3); }
    @Override public Drawable getUserBadgeForDensity(UserHandle p0, int p1) { return host.getUserBadgeForDensity(p0, p1); }
    @Override public Drawable getUserBadgeForDensityNoBackground(UserHandle p0, int p1) { return host.getUserBadgeForDensityNoBackground(p0, p1); }
    @Override public CharSequence getUserBadgedLabel(CharSequence p0, UserHandle p1) { return host.getUserBadgedLabel(p0, p1); }
    @Override public CharSequence getText(String p0, int p1, ApplicationInfo p2) { return host.getText(p0, p1, p2); }
    @Override public XmlResourceParser getXml(String p0, int p1, ApplicationInfo p2) { return host.getXml(p0, p1, p2); }
    @Override public CharSequence getApplicationLabel(ApplicationInfo p0) { return host.getApplicationLabel(p0); }
    @Override public Resources getResourcesForActivity(ComponentName p0) throws NameNotFoundException { return host.getResourcesForActivity(p0); }
    @Override public Resources getResourcesForApplication(ApplicationInfo p0) throws NameNotFoundException { return host.getResourcesForApplication(p0); }
    @Override public Resources getResourcesForApplication(String p0) throws NameNotFoundException { return host.getResourcesForApplication(p0); }
    @Override public Resources getResourcesForApplicationAsUser(String p0, int p1) throws NameNotFoundException { return host.getResourcesForApplicationAsUser(p0, p1); }
    @Override public int installExistingPackage(String p0) throws NameNotFoundException { return host.installExistingPackage(p0); }
    @Override public int installExistingPackage(String p0, int p1) throws NameNotFoundException { return host.installExistingPackage(p0, p1); }
    @Override public int installExistingPackageAsUser(String p0, int p1) throws NameNotFoundException { return host.installExistingPackageAsUser(p0, p1); }
    @Override public void verifyPendingInstall(int p0, int p1) { host.verifyPendingInstall(p0, p1); }
    @Override public void extendVerificationTimeout(int p0, int p1, long p2) { host.extendVerificationTimeout(p0, p1, p2); }
    @Override public void verifyIntentFilter(int p0, int p1, List<String> p2) { host.verifyIntentFilter(p0, p1, p2); }
    @Override public int getIntentVerificationStatusAsUser(String p0, int p1) { return host.getIntentVerificationStatusAsUser(p0, p1); }
    @Override public boolean updateIntentVerificationStatusAsUser(String p0, int p1, int p2) { return host.updateIntentVerificationStatusAsUser(p0, p1, p2); }
    @Override public List<IntentFilterVerificationInfo> getIntentFilterVerifications(String p0) { return host.getIntentFilterVerifications(p0); }
    @Override public List<IntentFilter> getAllIntentFilters(String p0) { return host.getAllIntentFilters(p0); }
    @Override public String getDefaultBrowserPackageNameAsUser(int p0) { return host.getDefaultBrowserPackageNameAsUser(p0); }
    @Override public boolean setDefaultBrowserPackageNameAsUser(String p0, int p1) { return host.setDefaultBrowserPackageNameAsUser(p0, p1); }
    @Override public void setInstallerPackageName(String p0, String p1) { host.setInstallerPackageName(p0, p1); }
    @Override public void setUpdateAvailable(String p0, boolean p1) { host.setUpdateAvailable(p0, p1); }
    @Override public void deletePackage(String p0, IPackageDeleteObserver p1, int p2) { host.deletePackage(p0, p1, p2); }
    @Override public void deletePackageAsUser(String p0, IPackageDeleteObserver p1, int p2, int p3) { host.deletePackageAsUser(p0, p1, p2, p3); }
    @Override public String getInstallerPackageName(String p0) { return host.getInstallerPackageName(p0); }
    @Override public void clearApplicationUserData(String p0, IPackageDataObserver p1) { host.clearApplicationUserData(p0, p1); }
    @Override public void deleteApplicationCacheFiles(String p0, IPackageDataObserver p1) { host.deleteApplicationCacheFiles(p0, p1); }
    @Override public void deleteApplicationCacheFilesAsUser(String p0, int p1, IPackageDataObserver p2) { host.deleteApplicationCacheFilesAsUser(p0, p1, p2); }
    @Override public void freeStorageAndNotify(String p0, long p1, IPackageDataObserver p2) { host.freeStorageAndNotify(p0, p1, p2); }
    @Override public void freeStorage(String p0, long p1, IntentSender p2) { host.freeStorage(p0, p1, p2); }
    @Override public void getPackageSizeInfoAsUser(String p0, int p1, IPackageStatsObserver p2) { host.getPackageSizeInfoAsUser(p0, p1, p2); }
    @Override public void addPackageToPreferred(String p0) { host.addPackageToPreferred(p0); }
    @Override public void removePackageFromPreferred(String p0) { host.removePackageFromPreferred(p0); }
    @Override public List<PackageInfo> getPreferredPackages(int p0) { return host.getPreferredPackages(p0); }
    @Override public void addPreferredActivity(IntentFilter p0, int p1, ComponentName[] p2, ComponentName p3) { host.addPreferredActivity(p0, p1, p2, p3); }
    @Override public void replacePreferredActivity(IntentFilter p0, int p1, ComponentName[] p2, ComponentName p3) { host.replacePreferredActivity(p0, p1, p2, p3); }
    @Override public void clearPackagePreferredActivities(String p0) { host.clearPackagePreferredActivities(p0); }
    @Override public int getPreferredActivities(List<IntentFilter> p0, List<ComponentName> p1, String p2) { return host.getPreferredActivities(p0, p1, p2); }
    @Override public ComponentName getHomeActivities(List<ResolveInfo> p0) { return host.getHomeActivities(p0); }
    @Override public void setComponentEnabledSetting(ComponentName p0, int p1, int p2) { host.setComponentEnabledSetting(p0, p1, p2); }
    @Override public int getComponentEnabledSetting(ComponentName p0) { return host.getComponentEnabledSetting(p0); }
    @Override public void setApplicationEnabledSetting(String p0, int p1, int p2) { host.setApplicationEnabledSetting(p0, p1, p2); }
    @Override public int getApplicationEnabledSetting(String p0) { return host.getApplicationEnabledSetting(p0); }
    @Override public void flushPackageRestrictionsAsUser(int p0) { host.flushPackageRestrictionsAsUser(p0); }
    @Override public boolean setApplicationHiddenSettingAsUser(String p0, boolean p1, UserHandle p2) { return host.setApplicationHiddenSettingAsUser(p0, p1, p2); }
    @Override public boolean getApplicationHiddenSettingAsUser(String p0, UserHandle p1) { return host.getApplicationHiddenSettingAsUser(p0, p1); }
    @Override public boolean isSafeMode() { return host.isSafeMode(); }
    @Override public void addOnPermissionsChangeListener(OnPermissionsChangedListener p0) { host.addOnPermissionsChangeListener(p0); }
    @Override public void removeOnPermissionsChangeListener(OnPermissionsChangedListener p0) { host.removeOnPermissionsChangeListener(p0); }
    @Override public KeySet getKeySetByAlias(String p0, String p1) { return host.getKeySetByAlias(p0, p1); }
    @Override public KeySet getSigningKeySet(String p0) { return host.getSigningKeySet(p0); }
    @Override public boolean isSignedBy(String p0, KeySet p1) { return host.isSignedBy(p0, p1); }
    @Override public boolean isSignedByExactly(String p0, KeySet p1) { return host.isSignedByExactly(p0, p1); }
    @Override public boolean isPackageSuspendedForUser(String p0, int p1) { return host.isPackageSuspendedForUser(p0, p1); }
    @Override public void setApplicationCategoryHint(String p0, int p1) { host.setApplicationCategoryHint(p0, p1); }
    @Override public int getMoveStatus(int p0) { return host.getMoveStatus(p0); }
    @Override public void registerMoveCallback(MoveCallback p0, Handler p1) { host.registerMoveCallback(p0, p1); }
    @Override public void unregisterMoveCallback(MoveCallback p0) { host.unregisterMoveCallback(p0); }
    @Override public int movePackage(String p0, VolumeInfo p1) { return host.movePackage(p0, p1); }
    @Override public VolumeInfo getPackageCurrentVolume(ApplicationInfo p0) { return host.getPackageCurrentVolume(p0); }
    @Override public List<VolumeInfo> getPackageCandidateVolumes(ApplicationInfo p0) { return host.getPackageCandidateVolumes(p0); }
    @Override public int movePrimaryStorage(VolumeInfo p0) { return host.movePrimaryStorage(p0); }
    @Override public VolumeInfo getPrimaryStorageCurrentVolume() { return host.getPrimaryStorageCurrentVolume(); }
    @Override public List<VolumeInfo> getPrimaryStorageCandidateVolumes() { return host.getPrimaryStorageCandidateVolumes(); }
    @Override public VerifierDeviceIdentity getVerifierDeviceIdentity() { return host.getVerifierDeviceIdentity(); }
    @Override public boolean isUpgrade() { return host.isUpgrade(); }
    @Override public PackageInstaller getPackageInstaller() { return host.getPackageInstaller(); }
    @Override public void addCrossProfileIntentFilter(IntentFilter p0, int p1, int p2, int p3) { host.addCrossProfileIntentFilter(p0, p1, p2, p3); }
    @Override public void clearCrossProfileIntentFilters(int p0) { host.clearCrossProfileIntentFilters(p0); }
    @Override public Drawable loadItemIcon(PackageItemInfo p0, ApplicationInfo p1) { return host.loadItemIcon(p0, p1); }
    @Override public Drawable loadUnbadgedItemIcon(PackageItemInfo p0, ApplicationInfo p1) { return host.loadUnbadgedItemIcon(p0, p1); }
    @Override public boolean isPackageAvailable(String p0) { return host.isPackageAvailable(p0); }
    @Override public int getInstallReason(String p0, UserHandle p1) { return host.getInstallReason(p0, p1); }
    @Override public boolean canRequestPackageInstalls() { return host.canRequestPackageInstalls(); }
    @Override public ComponentName getInstantAppResolverSettingsComponent() { return host.getInstantAppResolverSettingsComponent(); }
    @Override public ComponentName getInstantAppInstallerComponent() { return host.getInstantAppInstallerComponent(); }
    @Override public String getInstantAppAndroidId(String p0, UserHandle p1) { return host.getInstantAppAndroidId(p0, p1); }
    @Override public void registerDexModule(String p0, DexModuleRegisterCallback p1) { host.registerDexModule(p0, p1); }
}
