/* Stand-in for the crate maker's headers: the LTR channel descriptor, laid out field by field as
 * org.belnenix.libraries.ltr.LTR, and the codes the stand-ins return. */
#ifndef LTR_STUB_H
#define LTR_STUB_H

#include <stdint.h>

#define LTR_OK 0
#define LTR_ERROR_PARAMETRS (-2)
#define LTR_ERROR_OPEN_CHANNEL (-4)
#define LTR_ERROR_CHANNEL_CLOSED (-6)
#define LTR_ERROR_NOT_CTRL_CHANNEL (-11)
#define CC_CONTROL 0
#define SERIAL_NUMBER_SIZE 16
#define MODULE_MAX 16
#define MID_LTR212 0xD4D4

typedef struct {
	int32_t saddr;
	int16_t sport;
	char csn[SERIAL_NUMBER_SIZE];
	int16_t cc;
	int32_t flags;
	int32_t tmark;
	void *internal; /* the crate server or crate the channel is open on; NULL when closed */
} TLTR;

int LTR_Init(TLTR *channel);
int LTR_Open(TLTR *channel);
int LTR_Close(TLTR *channel);
int LTR_IsOpened(TLTR *channel);
int LTR_GetCrateModules(TLTR *channel, uint16_t *module_types_arr);

#endif
