/*
 * Decides whether the device looks rooted by running a fixed sequence of checks and returning true
 * as soon as one fires: installed packages, su files in the PATH directories, getprop values, rw
 * mounts, test-keys build tags, a `which su` call, an optional native check plus a magisk lookup,
 * and finally running process names. Each check logs its findings through the private
 * String.message extension. If no earlier check fires, the result of the process-name scan becomes
 * the method's answer.
 */
package root.detection

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import javax.inject.Provider as Provider2
import logging.LogHolder
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Scanner

/**
 * nativeLib is a Provider, so the native library object is only requested when isDeviceRooted runs
 * with isNative set.
 */
class RootDetector(
    val application: Application,
    val nativeLib: Provider2<NativeRootLib>
) : RootChecker {
    companion object {
        @JvmField
        val TAG: String = RootDetector::class.java.canonicalName
            ?: RootDetector::class.java.simpleName

        // every path is checked and logged, the search does not stop at the first hit
        @JvmStatic
        fun isBinaryInPath(binaryName: String): Boolean {
            // The flag is only ever set, never reset, so one hit in any directory makes the result
            // true.
            var binaryFound = false
            for (path in binaryPaths()) {
                // The logged path assumes the directory ends with a separator, e.g. "/system/bin/"
                // + "su" gives "/system/bin/su"; File(path, binaryName) adds the separator itself.
                val filePath = path + binaryName
                if (File(path, binaryName).exists()) {
                    "file $filePath detected in PATH".message(TAG)
                    binaryFound = true
                }
            }
            return binaryFound
        }

        /**
         * The tag is set on the shared logger just before logging, so every message carries the
         * tag passed here.
         */
        private fun String.message(tag: String) {
            val logger = LogHolder.logger
            logger.tag(tag)
            logger.log(this)
        }
    }

    override fun isDeviceRooted(isNative: Boolean): Boolean {
        val tag = TAG

        // With short-circuit ||, the dangerous list and the su lookup are skipped once an earlier
        // check succeeds, though each list itself is scanned in full.
        if (anyPackageInstalled(
                "checking ROOT management application existence",
                "ROOT management application detected",
                "ROOT management application not found",
                rootManagementPackages
            ) || anyPackageInstalled(
                "checking ROOT dangerous application existence",
                "ROOT dangerous application detected",
                "ROOT dangerous application not found",
                dangerousPackages
            ) || isBinaryInPath("su")
        ) {
            // shortcut to look for certain dangerous apps, if nothing found then continue
            return true
        }

        // check if system has any dangerous system properties
        var dangerousPropsFound = false
        // If systemProperties holds the same key twice, associate keeps only the last value for
        // it.
        val dangerousPropsMap: Map<String, String> = systemProperties.associate { it.first to it.second }
        val systemPropsMap = try {
            val process = Runtime.getRuntime().exec("getprop")
            val inputStream = process.inputStream
            inputStream?.let {
                val systemProps = try {
                    // The "\\A" delimiter makes next() return the whole output as one token; empty
                    // output makes next() throw, which the outer catch turns into a null map.
                    Scanner(inputStream).use { scanner -> scanner.useDelimiter("\\A").next() }
                } finally {
                    process.destroy()
                }
                // Keys and values are kept untrimmed, e.g. "a:b" gives "a" to "b", while a line
                // with zero or several colons keeps only its first piece with an empty value; a
                // later duplicate key overwrites an earlier one.
                systemProps.split("\n").associate {
                    val split = it.split(":")
                    if (split.size == 2) {
                        split[0] to split[1]
                    } else  split[0] to ""
                }
            }
        } catch (e: java.lang.Exception) {
            "Failed to read system properties: ${e.message}".message(tag)
            null
        }

        // Every dangerous pair is compared against every property by exact string equality, and
        // every match is logged before the result is used.
        dangerousPropsMap.entries.forEach { dangerousProp ->
            systemPropsMap?.entries?.forEach { systemProp ->
                if (systemProp.key == dangerousProp.key && systemProp.value == dangerousProp.value) {
                    "Dangerous property found: $dangerousProp"
                        .message(tag)
                    dangerousPropsFound = true
                }
            }
        }
        if (dangerousPropsFound) {
            return true
        }

        // check if mounted directory contains rw directories enabling system modifications
        var rwPathFound = false
        var mountDirectories: List<String>? = null
        try {
            val process = Runtime.getRuntime().exec("mount")
            val inputStream = process.inputStream

            if (inputStream != null) {
                val pathData = try {
                    Scanner(inputStream).use { scanner -> scanner.useDelimiter("\\A").next() }
                } finally {
                    process.destroy()
                }
                mountDirectories = pathData.split("\n")
            }
        } catch (e: java.lang.Exception) {
            "Failed to read mount directories: ${e.message}".message(tag)
            mountDirectories = null
        }

        val minApi = 23
        val sdk = Build.VERSION.SDK_INT
        mountDirectories?.forEach { mount: String ->
            val elements = mount.split(" ")
            // && binds tighter than ||, so each SDK range has its own minimum field count: 4 up to
            // API 23, 6 above it.
            if (sdk <= minApi && elements.size < 4 || sdk > minApi && elements.size < 6) {
                "mount directory $mount wrong format".message(tag)
            } else {
                // Above API 23 a line such as "/dev/block/dm-0 on /system type ext4 (rw,seclabel)"
                // gives mount point "/system" at index 2 and options "rw,seclabel" at index 5 once
                // the parentheses are removed.
                val mountPoint = if (sdk > minApi) elements[2] else elements[1]
                val mountOptions = if (sdk > minApi)
                    elements[5].replace("(", "")
                        .replace(")", "") else elements[3]

                if (mountPoints.contains(mountPoint) ) {
                    // Any option equal to "rw", in any case and in any position, flags the mount
                    // point.
                    mountOptions.split(",").forEach {
                        if (it.equals("rw", ignoreCase = true)) {
                            "path $mountPoint with rw permissions".message(tag)
                            rwPathFound = true
                        }
                    }
                }
            }
        }

        if (rwPathFound) {
            return true
        }

        // check if operating system has been compiled to support testing, usually done in dev builds
        val testKeys = Build.TAGS?.contains("test-keys", ignoreCase = true)
        if (testKeys == true) {
            return true
        }

        //check if device has 'su' binary in PATHS
        var suFound = false
        var inOut: BufferedReader? = null
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            inOut = BufferedReader(InputStreamReader(process?.inputStream))
            // Only the first line of the command's output is read; any non-empty line counts as a
            // found su binary.
            val line = inOut.readLine()
            if (line.isNotEmpty()) {
                suFound = true
            }
        } catch (e: Exception) {
            "Error checking for su binary: ${e.message}".message(tag)
        } finally {
            // The process is destroyed whether or not reading succeeded.
            process?.destroy()
        }

        if (suFound) {
            return true
        }


        if (isNative) {
            var nativeRootFound = false
            // The elvis message runs only when isLoaded() is false, because the let block ends in
            // a non-null Unit value.
            nativeLib.get().takeIf { it.isLoaded() }?.let {
                // Each PATH directory is turned into a candidate su path, e.g. "/system/xbin/"
                // becomes "/system/xbin/su".
                val paths = binaryPaths().map { it + "su" }
                try {
                    it.setEnabled(false)
                    nativeRootFound = it.checkRoot(paths.toTypedArray<Any>())
                    "native rooting check = $nativeRootFound".message(tag)
                } catch (e: UnsatisfiedLinkError) {
                    "Failed to link native lib with message: ${e.message}".message(tag)
                }
            } ?: "Native library failed to load, diagnosis of rooting Natively is not possible"
                    .message(tag)

            // The magisk lookup runs even when the native library was not loaded.
            if (nativeRootFound || isBinaryInPath("magisk")) {
                return true
            }
        }

        // check if superuser processes are currently running on the device
        var superUserProcessFound = false
        val applicationContext = application.applicationContext
        try {
            val manager =
                applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = manager.runningAppProcesses
            // The scan stops at the first process whose name contains "superuser" or "supersu".
            loop@for (procInfo in processes) {
                when {
                    procInfo.processName.contains("superuser") -> {
                        superUserProcessFound = true
                        break@loop
                    }
                    procInfo.processName.contains("supersu") -> {
                        superUserProcessFound = true
                        break@loop
                    }
                    else -> Unit
                }
            }
        } catch (e: RuntimeException) {
            "Error checking for root in running services: ${e.message}"
                .message(tag)

        }

        // No earlier check fired, so the result rests on the running-process scan alone.
        return superUserProcessFound
    }

    /**
     * Every package in the list is queried and logged without stopping early; an empty list
     * returns false.
     */
    fun anyPackageInstalled(
        messageLog: String,
        messageOnSuccess: String,
        messageOnFailure: String,
        packages: List<String>
    ): Boolean {
        val packageManager = application.applicationContext.packageManager

        var packageInstalled = false
        for (packageName in packages) {
            try {
                "$messageLog $packageName".message(TAG)
                // From API 33 the PackageInfoFlags overload is used; both branches request flags
                // 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    packageManager.getPackageInfo(packageName, 0)
                }

                "$messageOnSuccess: $packageName"
                    .message(TAG)

                // Reaching this line means getPackageInfo did not throw NameNotFoundException, so
                // the package is installed.
                packageInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
                "$messageOnFailure: $packageName, more information: ${e.message}"
                    .message(TAG)
            }
        }
        return packageInstalled
    }
}
