/*
 * Resolves fiscal models for a product, person category, state and operation by reading typed
 * attributes from a CoreRequestContext and passing them to the ModeloFiscal DAO from
 * CoreDAOFactory. The two search methods first reduce the buyer's documents to two flags: 0 for a
 * federal registration longer than 11 characters and 1 otherwise, and 0 for an ICMS taxpayer and 1
 * for an exempt or absent one. They derive the state flag from different attributes. The remaining
 * finders are one-attribute lookups, and no state is kept between calls.
 */
package selverio.service.impl.modelofiscal;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.CategoriaPessoa;
import selverio.model.vo.Empresa;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.Ncm;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.tools.ClearUtil;

public class ServiceModeloFiscal extends CoreService {

    /**
     * Codes expected in the contribuinteEstado attribute. Only NAO_CONTRIBUINTE_ICMS and
     * CONTRIBUINTE_ISENTO are tested by name, so every other value, the two remaining codes
     * included, maps to the taxpayer flag 0.
     */
    public static final short NAO_CONTRIBUINTE_ICMS = 0;
    public static final short CONTRIBUINTE_ICMS = 1;
    public static final short CONTRIBUINTE_ISENTO = 2;
    public static final short CONFORME_CADASTRO_PESSOA = 3;

    /**
     * Each string equals the name of one public method of this class, including
     * FIND_MODELOS_FISCAIS_1, whose value is procurarModelosFiscais.
     */
    public static final String FIND_MODELOS_FISCAIS_1 = "procurarModelosFiscais";
    public static final String PROCURAR_PRIMEIRO_MODELO_FISCAL = "procurarPrimeiroModeloFiscal";
    public static final String FIND_MODELO_FISCAL_UF = "findModeloFiscalUf";
    public static final String FIND_MODELO_FISCAL_POR_NATUREZA_OPERACAO = "findModeloFiscalPorNaturezaOperacao";
    public static final String FIND_MODELO_FISCAL_POR_CATEGORIA_PESSOA = "findModeloFiscalPorCategoriaPessoa";
    public static final String FIND_MODELO_FISCAL_POR_NCM = "findModeloFiscalPorNCM";

    /**
     * Takes the state flag from the numeric contribuinteEstado code, not from a registration
     * string, and passes suframa through unchanged, so suframa may reach the DAO as null.
     */
    public List procurarModelosFiscais(CoreRequestContext request) {
        CategoriaPessoa cat = (CategoriaPessoa) request.getAttribute("categoria");
        Produto prod = (Produto) request.getAttribute("produto");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        NaturezaOperacao nat = (NaturezaOperacao) request.getAttribute("natureza");
        String inscFederal = (String) request.getAttribute("cnpjCpf");
        Short contribuinteEstado = (Short) request.getAttribute("contribuinteEstado");
        Short habilitadoSuframa = (Short) request.getAttribute("suframa");
        Empresa empresa = (Empresa) request.getAttribute("empresa");

        Short tipoInscFederal = buildTipoInscFederal(inscFederal);
        Short tipoInscEstadual = buildTipoInscEstadual(contribuinteEstado);

        return CoreDAOFactory.getInstance().getDAOModeloFiscal().procurarModelosFiscais(cat, prod, uf, nat, tipoInscFederal, tipoInscEstadual, habilitadoSuframa, empresa);
    }

    // more than 11 digits means CNPJ (0), otherwise CPF (1)
    private Short buildTipoInscFederal(String cnpjCPF) {
        Short tipoInscFederal = ClearUtil.refina(cnpjCPF).length() > 11 ? (short) 0 : (short) 1;
        return tipoInscFederal;
    }

    /**
     * Maps the code to the DAO flag: null, 2 or 0 give 1, and anything else gives 0, so 3
     * (CONFORME_CADASTRO_PESSOA) gives 0. The value set on the first line is always overwritten by
     * one of the two branches.
     */
    private Short buildTipoInscEstadual(Short contribuinteEstado) {
        Short tipoInscEstadual = (short) 1;
        if (contribuinteEstado == null || contribuinteEstado.equals(CONTRIBUINTE_ISENTO) || contribuinteEstado.equals(NAO_CONTRIBUINTE_ICMS)) {
            tipoInscEstadual = (short) 1;
        } else {
            tipoInscEstadual = (short) 0;
        }
        return tipoInscEstadual;
    }

    /**
     * Runs the same lookup as procurarModelosFiscais but returns a single model, and it derives
     * the state flag from the inscEstadual text instead of from a code.
     */
    public ModeloFiscal procurarPrimeiroModeloFiscal(CoreRequestContext request) {

        Produto prod = (Produto) request.getAttribute("produto");
        CategoriaPessoa cat = (CategoriaPessoa) request.getAttribute("categoria");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        NaturezaOperacao nat = (NaturezaOperacao) request.getAttribute("natureza");
        String inscFederal = (String) request.getAttribute("cnpjCpf");
        String inscEstadual = (String) request.getAttribute("inscEstadual");
        Short habilitadoSuframa = (Short) request.getAttribute("suframa");
        Empresa empresa = (Empresa) request.getAttribute("empresa");

        Short tipoInscFederal = ClearUtil.refina(inscFederal).length() > 11 ? (short) 0 : (short) 1;

        // Null, or a refined value equal to isento in any case, gives 1. A refined value longer
        // than 5 characters gives 0, and a shorter one keeps the initial 1, so 12345 gives 1 and
        // 123456 gives 0.
        Short tipoInscEstadual = (short) 1;
        if (inscEstadual == null) {
            tipoInscEstadual = (short) 1;
        } else if (ClearUtil.refina(inscEstadual).toLowerCase().equalsIgnoreCase("isento")) {
            tipoInscEstadual = (short) 1;
        } else if (ClearUtil.refina(inscEstadual).length() > 5) {
            tipoInscEstadual = (short) 0;
        }

        // Unlike in procurarModelosFiscais, a missing suframa flag is sent to the DAO as 0.
        habilitadoSuframa = (habilitadoSuframa != null) ? habilitadoSuframa.shortValue() : (short) 0;

        return CoreDAOFactory.getInstance().getDAOModeloFiscal().procurarPrimeiroModeloFiscal(prod, cat, uf, nat, tipoInscFederal, tipoInscEstadual, habilitadoSuframa, empresa);
    }

    public List findModeloFiscalUf(CoreRequestContext request) {
        Produto p = (Produto) request.getAttribute("produto");
        UnidadeFederativa u = (UnidadeFederativa) request.getAttribute("uf");
        return CoreDAOFactory.getInstance().getDAOModeloFiscal().findModeloFiscalUf(p, u);
    }

    /**
     * The attribute key here is naturezaOperacao, not natureza as in the two searches above;
     * categoriaPessoa and categoria differ in the same way below.
     */
    public List findModeloFiscalPorNaturezaOperacao(CoreRequestContext request) {
        NaturezaOperacao nat = (NaturezaOperacao) request.getAttribute("naturezaOperacao");
        return CoreDAOFactory.getInstance().getDAOModeloFiscal().findModeloPorNaturezaOperacao(nat);
    }

    public List findModeloFiscalPorCategoriaPessoa(CoreRequestContext request) {
        CategoriaPessoa cat = (CategoriaPessoa) request.getAttribute("categoriaPessoa");
        return CoreDAOFactory.getInstance().getDAOModeloFiscal().findModeloPorCategoriaPessoa(cat);
    }

    public List findModeloFiscalPorNCM(CoreRequestContext request) {
        Ncm ncm = (Ncm) request.getAttribute("ncm");
        return CoreDAOFactory.getInstance().getDAOModeloFiscal().findModeloPorNcm(ncm);
    }
}
