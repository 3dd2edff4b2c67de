package com.chartboost.sdk.impl

import org.w3c.dom.Element
import org.w3c.dom.Node
import java.util.Objects

object ExtensionParser {
    /**
     * Parses a single <Extension> node from VAST document and adds any found
     * <Tracking> events to the given collector.
     *
     * @param extensionElement the <Extension> DOM element
     * @param trackingCollector the collector to populate with new TrackingEvent entries
     * @return a TrackingGroup containing group type, data, and nested TrackingItem list
     */
    fun parseExtension(extensionElement: Element, trackingCollector: TrackingEventCollector): TrackingGroup {

        val type = XmlHelper.attribute(extensionElement, "type")
        // textContent includes the text of all nested elements. Blank text becomes null.
        val data = extensionElement.textContent?.trim()?.takeIf { it.isNotBlank() }

        // Separately collect nested tracking items for model
        val trackingItems = mutableListOf<TrackingItem>()
        // Only direct children are walked. Deeper elements reach the model only through their
        // parent's text.
        val children = extensionElement.childNodes
        for (idx in 0 until children.length) {
            val node = children.item(idx)
            if (node.nodeType != Node.ELEMENT_NODE) continue
            val el = node as Element
            val tag = el.nodeName

            // Collect attributes
            val attrs = mutableMapOf<String, String>()
            for (i in 0 until el.attributes.length) {
                val attr = el.attributes.item(i)
                attrs[attr.nodeName] = attr.nodeValue
            }

            // Item data/URI for nested tracking items
            val itemData = el.textContent?.trim()?.takeIf { it.isNotBlank() }

            // Populate tracking events for direct <Tracking> children
            if (tag == "Tracking" && el.parentNode == extensionElement) {
                val eventType = XmlHelper.attribute(el, "event")
                // A Tracking element without an event attribute or text adds no event, but it is
                // still kept as a TrackingItem below.
                if (eventType != null && itemData != null) {
                    trackingCollector.trackingEvents().add(
                        TrackingEvent(
                            eventType,
                            itemData,
                            trackingCollector.trackingType()
                        )
                    )
                }
            }

            // Every element child becomes an item, whether it is a Tracking element or not.
            trackingItems.add(TrackingItem(Objects.requireNonNull(tag), attrs, itemData))
        }

        return TrackingGroup(type, data, trackingItems)
    }

    /**
     * Parses all <Extension> elements under the given <Extensions> root
     * and returns a list of TrackingGroup objects.
     *
     * @param extensionsElement the <Extensions> DOM element
     * @param trackingCollector the collector to populate with new TrackingEvent entries
     * @return list of parsed TrackingGroup entries
     */
    fun parseExtensions(extensionsElement: Element, trackingCollector: TrackingEventCollector): List<TrackingGroup> {
        val extNodes = XmlHelper.childElements(extensionsElement, "Extension")
        return extNodes
            .mapNotNull { node ->
                try {
                    // A failing Extension is logged and dropped while the rest still parse. Events
                    // it already added to the collector stay there.
                    parseExtension(node, trackingCollector)
                } catch (e: Exception) {
                    Logger2.error("Failed to parse Extension element: ${e.message}", e)
                    null
                }
            }
    }
}
