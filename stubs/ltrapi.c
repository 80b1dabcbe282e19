/* Stand-in for the crate library ltrapi, its crate server and two crates of one module slot each:
 * crate 1 holds an LTR212, crate 2 a module of another id. */
#include <string.h>
#include "ltr.h"

#define CRATE_COUNT 2

static const struct {
	char sn[SERIAL_NUMBER_SIZE];
	uint16_t module;
} crates[CRATE_COUNT] = {
	{ "2T000112", MID_LTR212 },
	{ "2T000245", 0x2727 },
};

static int server; /* what a channel with an empty serial number is open on */

static int find_crate(const TLTR *channel)
{
	for (int i = 0; i < CRATE_COUNT; i++)
		if (strncmp(channel->csn, crates[i].sn, SERIAL_NUMBER_SIZE) == 0)
			return i;
	return -1;
}

int LTR_Init(TLTR *channel)
{
	memset(channel, 0, sizeof(*channel));
	channel->saddr = 0x7f000001;
	channel->sport = 11111;
	channel->cc = CC_CONTROL;
	return LTR_OK;
}

int LTR_Open(TLTR *channel)
{
	int i;
	if (channel->csn[0] == '\0') {
		channel->internal = &server;
		return LTR_OK;
	}
	if ((i = find_crate(channel)) < 0)
		return LTR_ERROR_OPEN_CHANNEL;
	channel->internal = (void *)&crates[i];
	return LTR_OK;
}

int LTR_IsOpened(TLTR *channel)
{
	return channel->internal ? LTR_OK : LTR_ERROR_CHANNEL_CLOSED;
}

int LTR_Close(TLTR *channel)
{
	channel->internal = NULL;
	return LTR_OK;
}

int LTR_GetCrates(TLTR *channel, char *crate_sn_arr)
{
	if (!channel->internal || channel->cc != CC_CONTROL)
		return LTR_ERROR_NOT_CTRL_CHANNEL;
	memset(crate_sn_arr, 0, 16 * SERIAL_NUMBER_SIZE);
	for (int i = 0; i < CRATE_COUNT; i++)
		memcpy(crate_sn_arr + i * SERIAL_NUMBER_SIZE, crates[i].sn, SERIAL_NUMBER_SIZE);
	return LTR_OK;
}

int LTR_GetCrateModules(TLTR *channel, uint16_t *module_types_arr)
{
	int i;
	if (!channel->internal)
		return LTR_ERROR_CHANNEL_CLOSED;
	if ((i = find_crate(channel)) < 0)
		return LTR_ERROR_PARAMETRS;
	memset(module_types_arr, 0, MODULE_MAX * sizeof(uint16_t));
	module_types_arr[0] = crates[i].module;
	return LTR_OK;
}
