/*
 * Gives callers that hold only an Empresa access to the manifest period service. It builds a fresh
 * request context with the company under "empresa" and runs the service's find method by its name
 * constant through CoreServiceFactory. A null result becomes the checked
 * PeriodoEmissaoManifestoCteNotFoundException, so callers get either a non-null period or an
 * exception.
 */
package selverio.service.impl.periodoemissaomanifestocte;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.PeriodoEmissaoManifestoCte;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.periodoemissaomanifestocte.exception.PeriodoEmissaoManifestoCteNotFoundException;

public class UtilPeriodoEmissaoManifestoCte {

	public static PeriodoEmissaoManifestoCte getPeriodoEmissaoManifestoCteAtivo(Empresa empresa) throws PeriodoEmissaoManifestoCteNotFoundException, ExceptionService {
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("empresa", empresa);
		PeriodoEmissaoManifestoCte periodoEmissaoManifestoCTe = (PeriodoEmissaoManifestoCte) CoreServiceFactory.getServicePeriodoEmissaoManifestoCTe().execute(r, ServicePeriodoEmissaoManifestoCTe.FIND_PERIODO_EMISSAO_MANIFESTO_CTE_ATIVO);
        if (periodoEmissaoManifestoCTe == null) {
            throw new PeriodoEmissaoManifestoCteNotFoundException("Primeiro, cadastre um Período de Emissão Manifesto CTe.");
        }
        return periodoEmissaoManifestoCTe;
	}
}
