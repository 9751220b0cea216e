/*
 * Exposes chart-of-accounts operations as methods that each read their inputs from a
 * CoreRequestContext attribute map and hand them to the plan-of-accounts DAO or to the helpers
 * UtilGeraContaPessoa and UtilGerarListagemPlanoContas. No state is kept between calls, and the
 * DAO is fetched from the CoreDAOFactory singleton on every call. Account codes are treated as
 * 10-digit strings whose leading digits identify the group levels (1, 2, 3 and 5 digits), with
 * trailing zeros marking a higher-level account. The string constants hold the method names, in
 * the form used when services are invoked through execute with a method name.
 */
package selverio.service.impl.planoconta;

import java.util.Date;
import java.util.HashMap;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.Nodo;
import selverio.model.vo.PlanoConta;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.tools.StringUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ServicePlanoConta extends CoreService{
	
	/**
	 * Each constant equals the name of the method it refers to, so renaming a method requires
	 * changing its constant too.
	 */
	public static final String GERAR_LISTAGEM_PLANO_CONTA = "gerarListagemPlanoConta";
	public static final String GERAR_NOVO_PLANO_CONTA_ANTECIPACAO_FORNECEDOR = "gerarNovoPlanoContaAntecipacaoFornecedor";
	public static final String GERAR_NOVO_PLANO_CONTA_ANTECIPACAO_CLIENTE = "gerarNovoPlanoContaAntecipacaoCliente";
	public static final String ATUALIZAR_DATA_CADASTRO_PC = "atualizarDataCadastroPC";
	public static final String EXISTE_CONTAS_DEPENDENTES = "exiteContasDependentes";
	public static final String ATUALIZAR_NAT_OP_CONTAS = "atualizarNatOPContas";
	public static final String FIND_BY_GRUPO = "findByGrupo";
	public static final String FIND_NEXT_REDUZIDA = "findNextReduzida";
	public static final String FIND_NEXT_SEQUENCIAL = "findNextSequencial";
	public static final String GERAR_NOVO_PLANO_CONTA = "gerarNovoPlanoConta";
	public static final String SALVAR_PLANO_CONTA = "salvarPlanoConta";
	
	/**
	 * Parâmetros:
	 * <br /> Argumentos da requisicao:
	 * <br />
	 * <br /> - grauConta -> Integer
	 * <br /> - ordem -> Integer
	 * <br /> - contaInicial -> String
	 * <br /> - contaFinal -> String
	 * <br /> - fecho -> String
	 * <br /> - folha -> Integer
	 * <br /> - parametros -> HashMap
	 * <br /> - nodo -> Nodo
	 * <br />
	 * <br/>
	 * @param coreRequestContext
	 * @return JasperPrint
	 * @throws ExceptionService
	 */
	public JasperPrint gerarListagemPlanoConta(CoreRequestContext coreRequestContext) throws ExceptionService{
		// Attributes are cast directly, so an attribute of the wrong type fails with
		// ClassCastException.
		Integer grauConta =(Integer) coreRequestContext.getAttribute("grauConta");
		Integer ordem = (Integer) coreRequestContext.getAttribute("ordem");
		String contaInicial = (String) coreRequestContext.getAttribute("contaInicial");
		String contaFinal = (String) coreRequestContext.getAttribute("contaFinal");
		String fecho = (String) coreRequestContext.getAttribute("fecho");
		Integer folha = (Integer) coreRequestContext.getAttribute("folha");
		HashMap params = (HashMap) coreRequestContext.getAttribute("parametros");
		Nodo nodo = (Nodo) coreRequestContext.getAttribute("nodo");
		
		// The helper writes FECHO and FOLHA into params, so the caller must supply a non-null,
		// modifiable map under "parametros".
		return new UtilGerarListagemPlanoContas().gerarListagemPlanoConta(grauConta, ordem, contaInicial, contaFinal, fecho, folha, params, nodo);
	}
	
	public PlanoConta gerarNovoPlanoContaAntecipacaoFornecedor(CoreRequestContext coreRequestContext) throws ExceptionService, ExceptionDatabase{
		
		String cnpj = (String) coreRequestContext.getAttribute("cnpj");
		// Here "planoConta" must hold a PlanoConta; only its code is used, as the group under
		// which the new account is generated.
		PlanoConta pc = (PlanoConta) coreRequestContext.getAttribute("planoConta");
		String descricao = (String) coreRequestContext.getAttribute("descricao");
		EmpresaContabilidade empContabilidade = (EmpresaContabilidade) coreRequestContext.getAttribute("empContabilidade");
		
		return new UtilGeraContaPessoa().gerarNovoPlanoContaAntecipacaoFornecedor(pc, cnpj, descricao, empContabilidade);
	}
	
	
	public PlanoConta gerarNovoPlanoContaAntecipacaoCliente(CoreRequestContext coreRequestContext) throws ExceptionService, ExceptionDatabase{
		
		String cnpj = (String) coreRequestContext.getAttribute("cnpj");
		PlanoConta pc = (PlanoConta)  coreRequestContext.getAttribute("planoConta");
		String descricao = (String)  coreRequestContext.getAttribute("descricao");
		EmpresaContabilidade empContabilidade = (EmpresaContabilidade) coreRequestContext.getAttribute("empContabilidade");
		
		
		// Delegates to the same generation path as the supplier variant; the helper treats both
		// alike.
		return new UtilGeraContaPessoa().gerarNovoPlanoContaAntecipacaoCliente(pc, cnpj, descricao, empContabilidade);
	}
	
	
	public Boolean atualizarDataCadastroPC(CoreRequestContext coreRequestContext) {
		Date dataBase = (Date) coreRequestContext.getAttribute("dataBase");
		Date dataAlt = (Date) coreRequestContext.getAttribute("dataAlt");
		// Pure delegation: the returned flag is whatever the DAO reports for the two dates.
		return CoreDAOFactory.getInstance().getDAOPlanoConta().atualizarDataCadastroPC(dataBase , dataAlt);
	}
	
	public Boolean exiteContasDependentes(CoreRequestContext coreRequestContext) {
		PlanoConta vo = (PlanoConta)  coreRequestContext.getAttribute("plano");
		// The code must have at least 10 characters, or the substring calls throw
		// StringIndexOutOfBoundsException.
		String codigo = vo.getCodigo();
		String beginCount;
		String endCount;
		// Levels are tested from the top down; for "1200000000" this test fails, the next one
		// matches, and the range becomes 1200000000 to 1299999999.
		if(codigo.substring(1, 10).equalsIgnoreCase("000000000")) {
			beginCount = codigo.substring(0,1)+"000000000";
			endCount = codigo.substring(0,1)+"999999999";
		}
		else if(codigo.substring(2, 10).equalsIgnoreCase("00000000")) {
			beginCount = codigo.substring(0,2)+"00000000";
			endCount = codigo.substring(0,2)+"99999999";
		}
		else if(codigo.substring(3, 10).equalsIgnoreCase("0000000")) {
			beginCount = codigo.substring(0,3)+"0000000";
			endCount = codigo.substring(0,3)+"9999999";
		}
		else if(codigo.substring(5, 10).equalsIgnoreCase("00000")) {
			beginCount = codigo.substring(0,5)+"00000";
			endCount = codigo.substring(0,5)+"99999";
		}
		else {
			// A code with a non-zero digit in its last five places is a leaf account, so the
			// method answers false without querying.
			return false;
		}
		return CoreDAOFactory.getInstance().getDAOPlanoConta().existeContasDependentes(beginCount, endCount, codigo);
	}
	
	
	public Object atualizarNatOPContas(CoreRequestContext coreRequestContext) throws ExceptionService {
		return CoreDAOFactory.getInstance().getDAOPlanoConta().atualizarNatOPContas(coreRequestContext);
	}
	
	
	public Object findByGrupo(CoreRequestContext coreRequestContext) throws ExceptionDatabase {
		// A missing "grupo" attribute throws NullPointerException here; the value is brought to
		// the 10-character form of stored codes before the lookup.
		String grupo = coreRequestContext.getAttribute("grupo").toString();
		grupo = StringUtil.completaZeros(grupo, 10);
		Object ob = CoreDAOFactory.getInstance().getDAOPlanoConta().findByCriteriaUniqueResult("codigo", grupo, 0);
		if(ob != null) {
			return (PlanoConta) ob;
		} else {
			// A missing group is reported as ExceptionDatabase rather than as a null result.
			throw new ExceptionDatabase("Grupo de conta não cadastrado!");
		}
	}
	
	public Object findNextReduzida(CoreRequestContext coreRequestContext) throws ExceptionDatabase {
		// The request context is not used; the next reduced code does not depend on the group.
		Object obj = CoreDAOFactory.getInstance().getDAOPlanoConta().getNextReduzida();
		String strReduz = obj.toString();
		// Increments the current maximum ("0" when there is none); values above int range fail to
		// parse.
		int intReduz = Integer.valueOf(strReduz);
		intReduz++;
		// The incremented number is padded back to five characters, e.g. a maximum of 41 gives a
		// five-character form of 42.
		strReduz = StringUtil.completaZeros(String.valueOf(intReduz), 5, true);
		return strReduz;
	}
	
	public Object findNextSequencial(CoreRequestContext coreRequestContext) throws ExceptionDatabase {
		String grupo = (String)coreRequestContext.getAttribute("grupo");
		Object obj = CoreDAOFactory.getInstance().getDAOPlanoConta().getNextSequencial(grupo);
		// Takes characters 6 to 10 of the code returned for the group, so "1210300007" yields
		// "00007", then 8 after the increment; the code must be at least 10 characters long.
		String strReduz = obj.toString().substring(5,10);
		long intReduz = Long.valueOf(strReduz.trim());
		intReduz++;
		strReduz = StringUtil.completaZeros(String.valueOf(intReduz), 5, true);
		return strReduz;
	}
	
	public PlanoConta gerarNovoPlanoConta(CoreRequestContext coreRequestContext) throws ExceptionService, ExceptionDatabase {
		// Unlike the anticipation methods, "planoConta" here must be the group code as a String.
		String aux = (String)coreRequestContext.getAttribute("planoConta");
		String cnpj = (String)coreRequestContext.getAttribute("cnpj");
		String descricao = (String)coreRequestContext.getAttribute("descricao");
		EmpresaContabilidade empContabilidade = (EmpresaContabilidade) coreRequestContext.getAttribute("empContabilidade");
		
		
		return new UtilGeraContaPessoa().gerarNovoPlanoConta(aux, cnpj, descricao, empContabilidade);
	}
	
	public PlanoConta salvarPlanoConta(CoreRequestContext coreRequestContext) throws ExceptionDatabase {
		PlanoConta planoConta = (PlanoConta) coreRequestContext.getAttribute("planoConta");
		// The instance returned by saveOrUpdate replaces the argument, so callers must use the
		// returned account.
		planoConta = (PlanoConta) CoreDAOFactory.getInstance().getDAOPlanoConta().saveOrUpdate(planoConta);
		return planoConta;
	}
	
}
