// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain data holders, consent kept locally.
package com.usercentrics.tcf.core.model.gvl

class RetentionPeriod(@JvmField val a: Int? = null, @JvmField val b: Map<String, Int> = emptyMap(), @JvmField val c: Map<String, Int> = emptyMap())

class Purpose(@JvmField val id: Int = 0, @JvmField val name: String = "", @JvmField val description: String = "")

class Declarations(
    @JvmField val purposes: Map<String, Purpose>? = null,
    @JvmField val specialPurposes: Map<String, Purpose>? = null,
    @JvmField val features: Map<String, Purpose>? = null,
    @JvmField val specialFeatures: Map<String, Purpose>? = null,
    @JvmField val stacks: Map<String, Any?>? = null,
)

class Vendor(
    @JvmField val id: Int = 0,
    @JvmField val name: String = "",
    @JvmField val purposes: List<Int> = emptyList(),
    @JvmField val legIntPurposes: List<Int> = emptyList(),
    @JvmField val flexiblePurposes: List<Int> = emptyList(),
    @JvmField val specialPurposes: List<Int> = emptyList(),
    @JvmField val features: List<Int> = emptyList(),
    @JvmField val specialFeatures: List<Int> = emptyList(),
    @JvmField val policyUrl: String? = null,
)

class VendorList(
    @JvmField val gvlSpecificationVersion: Int? = null,
    @JvmField val vendorListVersion: Int? = null,
    @JvmField val tcfPolicyVersion: Int? = null,
    @JvmField val lastUpdated: String? = null,
    @JvmField val vendors: Map<String, Vendor>? = null,
)
